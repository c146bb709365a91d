#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aar on the class path and makes R with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  case $(basename "$d") in monitor|espresso-idling-resource) out=$t/test-classes;; *) out=$t/classes;; esac
  if [ -f "$d/classes.jar" ]; then mkdir -p "$out"; unzip -qo "$d/classes.jar" -d "$out"; fi
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res -S $t/aar/cropper/res -S $t/aar/recyclerview-v7/res \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages com.edmodo.cropper:android.support.v7.recyclerview \
  -J $t/generated-sources/r -F $t/resources.ap_
