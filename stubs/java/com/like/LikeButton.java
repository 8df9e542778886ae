// Stand-in for the LikeButton library's view (com.like), which no registry here serves: only the
// members the app calls. A tap toggles the state and tells the listener; setLiked does not. Its
// colour shows the state: pink when liked, grey when not.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {

    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
        setOnClickListener(v -> {
            setLiked(!liked);
            if (listener != null) {
                if (liked) {
                    listener.liked(this);
                } else {
                    listener.unLiked(this);
                }
            }
        });
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
        setBackgroundColor(liked ? 0xFFD81B60 : 0xFF757575);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }
}
