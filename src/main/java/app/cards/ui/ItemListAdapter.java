/*
 * Base RecyclerView adapter that keeps its items in an ArrayList, along with the context, a
 * LayoutInflater built from it, and an optional Callbacks that listeners read.
 */
package app.cards.ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
	public interface Callbacks {
	}

	public Callbacks callbacks;
	public Context context;
	public LayoutInflater inflater;
	public ArrayList items;

	@Override
	public final long getItemId(int position) {
		// Stable ids can only be enabled while no observers are registered
		if(this.hasObservers()) {
			throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
		}
		// Stable ids are switched on the first time an id is asked for. RecyclerView allows that
		// only while no observers are attached, which is why the check above exists. The item's
		// hashCode serves as its id.
		this.setHasStableIds(true);
		return this.getItem(position).hashCode();
	}

	public ItemListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList<>();
		context.getResources().getDisplayMetrics();
	}

	@Override
	public final int getItemCount() {
		ArrayList list = this.items;
		return list == null ? 0 : list.size();
	}

	public final T getItem(int position) {
		// A position at or past the item count returns null instead of throwing.
		return position < this.getItemCount() ? (T)this.items.get(position) : null;
	}
}
