/*
 * Binds an array of drawable ids to RecyclerView rows and forwards each row tap, with its adapter
 * position, to one optional listener.
 */
package com.pe.photo.editor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** Lists drawable ids as submenu items: the drawable with its resource name as its word. */
public class RecyclerMenuItemAdapter extends RecyclerView.Adapter<RecyclerMenuItemAdapter.ViewHolder> {

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	private final int[] items;
	private OnItemClickListener onItemClickListener;

	public RecyclerMenuItemAdapter(int[] items) {
		// Kept as given, not copied; the item count and every row come from this array.
		this.items = items;
	}

	public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.icon.setImageResource(items[position]);
		// getResourceEntryName gives the bare name, such as ic_submenu_crop for that id.
		holder.text.setText(holder.itemView.getResources().getResourceEntryName(items[position]));
	}

	@Override
	public int getItemCount() {
		return items.length;
	}

	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		final ImageView icon;
		final TextView text;

		ViewHolder(View itemView) {
			super(itemView);
			icon = itemView.findViewById(R.id.menu_item_icon);
			text = itemView.findViewById(R.id.menu_item_text);
			// The holder itself listens, so every row, whenever it was built, reaches the listener
			// field as it stands at tap time.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// Taps made before SetOnItemClickListener are dropped. During a pending layout,
			// getAdapterPosition can return NO_POSITION (-1), which is passed on as it is.
			if (onItemClickListener != null) onItemClickListener.onItemClick(view, getAdapterPosition());
		}
	}
}
