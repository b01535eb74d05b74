package app.cards.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.media.d_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zalnolio.truely.afun.R;

import i2.h_2;
import i2.i_2;
import i2.k_2;
import i2.p_2;

import java.util.Objects;

import model.Card;

import v2.l_2;

public final class CardAdapter extends ItemListAdapter {
	public static final class CardViewHolder extends RecyclerView.ViewHolder {
		public ImageView image;

		public CardViewHolder(View view) {
			super(view);
			this.image = (ImageView)view.findViewById(R.id.item_image);
		}
	}

	public CardAdapter(Context context) {
		super(context);
	}

	@Override
	public final RecyclerView.ViewHolder e(ViewGroup group) {
		return new CardViewHolder(this.inflater.inflate(R.layout.res_rezdp, group, false));
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CardViewHolder cardHolder = (CardViewHolder)holder;
		Card card = (Card)this.getItem(position);
		// Only cards with state 1 show their own image; every other state shows the shared back
		// image from the assets folder.
		String path = d_2.l("file:///android_asset/").append(card.state == 1 ? card.imagePath : "card/back.png").toString();
		RequestManager manager = Glide.with(this.context);
		Objects.requireNonNull(manager);
		RequestBuilder builder = new RequestBuilder<>(manager.glide, manager, Drawable.class, manager.context).v(path);
		ImageView image = cardHolder.image;
		Objects.requireNonNull(builder);
		l_2.a();
		Objects.requireNonNull(image, "Argument must not be null");
		// Pick the transformation matching the view's scale type
		r2.a_2 options = builder;
		// A transformation is chosen from the scale type only when the request has none set and
		// allows it; otherwise the builder is used unchanged.
		if(!r2.a_2.e(builder.o, 2048) && builder.B && image.getScaleType() != null) {
			switch(image.getScaleType()) {
				case CENTER_CROP: {
					options = builder.clone().f(k_2.c, new h_2());
					break;
				}
				case CENTER_INSIDE: {
					options = builder.clone().f(k_2.b, new i_2());
					options.M = true;
					break;
				}
				// All three FIT modes share one transformation.
				case FIT_CENTER: 
				case FIT_START: 
				case FIT_END: {
					options = builder.clone().f(k_2.a, new p_2());
					options.M = true;
					break;
				}
				case FIT_XY: {
					options = builder.clone().f(k_2.b, new i_2());
					options.M = true;
					break;
				}
				default: {
					break;
				}
			}
		}
		GlideContext glideContext = builder.glideContext;
		Class transcodeClass = builder.transcodeClass;
		Objects.requireNonNull(glideContext.c);
		// The target type follows the transcode class: Bitmap and Drawable get their own targets,
		// any other class is rejected.
		if(Bitmap.class.equals(transcodeClass)) {
			builder.u(new s2.b_2(image), options);
		}
		else {
			if(!Drawable.class.isAssignableFrom(transcodeClass)) {
				throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
			}
			builder.u(new s2.d_2(image), options);
		}
		// A fresh listener is bound on every bind so the click carries the current position, not
		// the one the holder was first built for.
		cardHolder.image.setOnClickListener(new CardClickListener(this, position));
	}
}
