/*
 * Binds a list of UserDetail records into row_member_list cards showing name, member id, age,
 * height and location. Each row fades in the first time its position is reached while scrolling
 * down, and each card is tagged with its position; the adapter sets no click handling.
 */
package com.calverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.R;
import com.calverex.model.UserDetail;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserlistSampleAdapter extends RecyclerView.Adapter<UserlistSampleAdapter.MyViewHolder> {
    Context context;
    /**
     * Held by reference from the constructor; the adapter only reads it.
     */
    List<UserDetail> arrayList;
    /**
     * Highest position animated so far; -1 lets position 0 animate on first bind, and rows
     * scrolled back into view don't fade again.
     */
    private int lastPosition = -1;
    boolean isWating;

    public UserlistSampleAdapter(Context context, List<UserDetail> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_member_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {
        // position must be within arrayList, whose size getItemCount reports.
        final UserDetail memberDetails = arrayList.get(position);
        myViewHolder.txt_member_name.setText(memberDetails.getFirstName() + " " + memberDetails.getLastName());
        myViewHolder.txt_member_id.setText(memberDetails.getMemberId());
        // String.valueOf turns the age into text; passing an int straight to setText would be
        // taken as a string resource id.
        myViewHolder.txt_age.setText(String.valueOf(memberDetails.getAge()));
        // Height is shown with a fixed " Feet" suffix.
        myViewHolder.txt_height.setText(memberDetails.getHeight() + " Feet");
        myViewHolder.txt_location.setText(memberDetails.getLocation());

        // Stores the adapter position on the card so other code can read which row a card belongs
        // to.
        myViewHolder.singleItem.setTag(position);
        // Unlike the card tag above, the animation runs on the whole itemView.
        setAnimation(myViewHolder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Caches the row's views once per inflated layout so binding doesn't repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView img_profile;
        private TextView txt_member_name, txt_member_id, txt_age, txt_height,txt_location;
        CardView singleItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_member_name = itemView.findViewById(R.id.txt_member_name);
            txt_member_id = itemView.findViewById(R.id.txt_member_id);
            txt_age = itemView.findViewById(R.id.txt_age);
            txt_height = itemView.findViewById(R.id.txt_height);
            txt_location = itemView.findViewById(R.id.txt_location);
            singleItem = itemView.findViewById(R.id.singleItem);
            img_profile = itemView.findViewById(R.id.img_profile);
        }
    }
}
