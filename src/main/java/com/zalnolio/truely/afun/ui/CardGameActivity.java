/*
 * Card screen that deals three distinct random cards into each of two horizontal lists. onCreate
 * builds both RecyclerViews and their adapters. onResume runs after onCreate and on every return
 * to the screen: it clears both hands, redeals them, shows the ready button, hides the tip and
 * resets leftDone and rightDone to false. A shared list of group_rank keys stops any card from
 * appearing in both hands.
 */
package com.zalnolio.truely.afun.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.zalnolio.truely.afun.R;

import java.util.ArrayList;
import java.util.Random;

import app.cards.ui.CardAdapter;

import core.BaseActivity;
import core.ScreenClickListener;

import listener.CardCallbacks;
import model.Card;

public class CardGameActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Holds keys of the form "group_rank", for example "2_7" for group 2, value 7. Both hands
     * share it, so six distinct cards are dealt in each round.
     */
    public ArrayList usedCardKeys = new ArrayList<>();
    public CardAdapter leftAdapter, rightAdapter;
    public final Handler handler = new Handler();
    public boolean leftDone, rightDone;

    @Override
    public final void onResume() {
        super.onResume();
        findViewById(R.id.ready).setVisibility(View.VISIBLE);
        findViewById(R.id.tip).setVisibility(View.GONE);
        // Dealing depends on onCreate having already created both adapters. Any failure while
        // dealing is only printed, which can leave a hand short.
        leftDone=rightDone=false;
        try {
            leftAdapter.items.clear();
            rightAdapter.items.clear();
            usedCardKeys.clear();
            Card card;
            // Uses rejection sampling: a draw whose key is already used is skipped and retried.
            // There are 54 possible cards (2 + 4 × 13) and at most five are taken at any draw, so
            // a fresh card is always available.
            while (leftAdapter.getItemCount() < 3) {
                card = drawRandomCard();
                String key = card.group+"_"+card.rank;
                if (usedCardKeys.contains(key)) continue;
                leftAdapter.items.add(card);
                usedCardKeys.add(key);
            }
            leftAdapter.notifyDataSetChanged();
            while (rightAdapter.getItemCount() < 3) {
                card = drawRandomCard();
                String key = card.group+"_"+card.rank;
                if (usedCardKeys.contains(key)) continue;
                rightAdapter.items.add(card);
                usedCardKeys.add(key);
            }
            rightAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //随机生成一张牌：大小王或四种花色的1~13
    public final Card drawRandomCard() {
        try {
            String p ="";
            final Random random = new Random();
            // The group is uniform over 0 to 4. Group 0 takes value 0 or 1, and groups 1 to 4 take
            // values 1 to 13.
            final int group = random.nextInt(5);
            switch (group){
                case 0:p = "card/king/";break;
                case 1:p = "card/spades/";break;
                case 2:p = "card/hearts/";break;
                case 3:p = "card/clud/";break;
                case 4:p = "card/diamond/";break;
            }
            // The value -1 means "not yet chosen". Only group 0 sets v earlier, so this branch
            // fills it for groups 1 to 4. For example, group 3 with nextInt(13) returning 6 gives
            // v = 7 and the path card/clud/7.png.
            int v = -1;
            if(group==0) {
                v = random.nextInt(2);
                p = p.concat(String.valueOf(v)).concat(".png");
            }
            if (v == -1) {
                v = random.nextInt(13) +1 ;
                p = p.concat(String.valueOf(v)).concat(".png");
            }
            // The card carries the asset path plus the numeric group and value that make up its
            // duplicate key.
            return new Card(p, group, v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached only if building the card throws. The callers would then fail when
        // reading card.group.
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_yriepvb);
        final View ready = findViewById(R.id.ready);
        ready.setOnClickListener(new ScreenClickListener(this, 2));
        findViewById(R.id.back).setOnClickListener(v -> finish());

        final RecyclerView l = findViewById(R.id.left_recycler);
        l.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        l.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        l.setAdapter(leftAdapter = new CardAdapter(this));

        final RecyclerView r = findViewById(R.id.right_reclyer);
        r.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        // The right list uses reverseLayout true, so its cards are laid out from the opposite end
        // to the left list.
        r.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        r.setAdapter(rightAdapter = new CardAdapter(this));
        // Only the right adapter is given a CardCallbacks instance.
        rightAdapter.callbacks = new CardCallbacks(this);
    }
}
