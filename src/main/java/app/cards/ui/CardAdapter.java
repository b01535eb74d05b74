/*
 * Shows each Card in a list row and loads its picture from the app's bundled assets with Glide.
 * Before the image loads, the code picks a Glide transformation that matches the ImageView's scale
 * type. Each bind then attaches a CardClickListener for that row's position.
 */
package app.cards.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.util.Util;
import com.zalnolio.truely.afun.R;

import java.util.Objects;

import model.Card;

public final class CardAdapter extends ItemListAdapter {
	public static final class CardViewHolder extends RecyclerView.ViewHolder {
		public ImageView image;

		public CardViewHolder(View view) {
			super(view);
			this.image = view.findViewById(R.id.item_image);
		}
	}

	public CardAdapter(Context context) {
		super(context);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
		return new CardViewHolder(this.inflater.inflate(R.layout.res_rezdp, group, false));
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CardViewHolder cardHolder = (CardViewHolder)holder;
		Card card = (Card)this.getItem(position);
		String path = new StringBuilder("file:///android_asset/").append(card.state == 1 ? card.imagePath : "card/back.png").toString();
		RequestManager manager = Glide.with(this.context);
		Objects.requireNonNull(manager);
		RequestBuilder builder = manager.load(path);
		ImageView image = cardHolder.image;
		Objects.requireNonNull(builder);
		// Glide requests must start on the main thread, and this throws if binding runs anywhere
		// else.
		Util.assertMainThread();
		Objects.requireNonNull(image, "Argument must not be null");
		// Pick the transformation matching the view's scale type
		BaseRequestOptions options = builder;
		// A transformation is chosen only when the request has none yet, allows one, and the view
		// reports a scale type. The request is cloned first, so the original builder stays
		// unchanged.
		if(!builder.isTransformationSet() && builder.isTransformationAllowed() && image.getScaleType() != null) {
			switch(image.getScaleType()) {
				case CENTER_CROP: {
					options = builder.clone().optionalCenterCrop();
					break;
				}
				case CENTER_INSIDE: {
					options = builder.clone().optionalCenterInside();
					break;
				}
				case FIT_CENTER: 
				case FIT_START: 
				case FIT_END: {
					options = builder.clone().optionalFitCenter();
					break;
				}
				case FIT_XY: {
					options = builder.clone().optionalCenterInside();
					break;
				}
				// Scale types not listed above, such as CENTER or MATRIX, load with no
				// transformation.
				default: {
					break;
				}
			}
		}
		((RequestBuilder) options).into(new DrawableImageViewTarget(image));
		// The listener captures the position at bind time, so rebinding a recycled holder replaces
		// its listener.
		cardHolder.image.setOnClickListener(new CardClickListener(this, position));
	}
}
