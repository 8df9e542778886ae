/*
 * Shows a list of members as cards with name, age, area and profile photo, and offers a popup menu
 * per card to open a member's details or remove the member. onBindViewHolder fills each card,
 * wires the menu view to createPopupMenu with the bound position, and fades in rows the first time
 * they appear. The remove action updates a stored id list through Utils, then calls removeAt,
 * which edits the list passed to the constructor and notifies the RecyclerView. The stored list
 * that changes is chosen by whether the Context is a FollowedMemberListActivity or a
 * ShortListActivity.
 */
package com.calverex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.R;
import com.calverex.activity.FollowedMemberListActivity;
import com.calverex.activity.MemberDetailActivity;
import com.calverex.activity.ShortListActivity;
import com.calverex.model.MemberDetails;
import com.calverex.utils.Constant;
import com.calverex.utils.MySharedConfig;
import com.calverex.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MemberSortListAdapter extends RecyclerView.Adapter<MemberSortListAdapter.MyViewHolder> {
    Context context;
    /**
     * Kept by reference from the constructor, so removeAt also shrinks the caller's list.
     */
    List<MemberDetails> arrayList;
    /**
     * Highest position animated so far; starting at -1 lets position 0 fade in on its first bind.
     * It is never lowered, so after a removal only positions beyond this mark animate.
     */
    private int lastPosition = -1;
    private static final String TAG = MemberSortListAdapter.class.getSimpleName();

    public MemberSortListAdapter(Context context, List<MemberDetails> membersortlistAdapterList) {
        this.context = context;
        this.arrayList = membersortlistAdapterList;

    }

    @NonNull
    @Override
    public MemberSortListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_member_interest, parent, false);
        return new MemberSortListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MemberSortListAdapter.MyViewHolder myViewHolder, final int position) {
        // Each member needs at least one basicInfo entry, because get(0) throws on an empty list.
        // A member with no profile image gets the error placeholder.
        final MemberDetails memberDetails = arrayList.get(position);
        // A null first or last name is joined as the text "null".
        myViewHolder.txt_member_name.setText(memberDetails.getFirst_name() + " " + memberDetails.getLast_name());
        // The else branch matters because holders are recycled: without it a row with no age would
        // keep the previous member's age text.
        if (memberDetails.getBasicInfo().get(0).getAge() != null) {
            myViewHolder.txt_age.setText(memberDetails.getBasicInfo().get(0).getAge() + " Years");
        } else {
            myViewHolder.txt_age.setText("0 Years");
        }
        myViewHolder.txt_location.setText(memberDetails.getBasicInfo().get(0).getArea());
        // Only the first profile image is used, with its file name appended to the fixed upload
        // path; the listener and the options from Utils.glideConfig() apply to both outcomes.
        Glide.with(context).load(memberDetails.getProfileImage().isEmpty() ? null : "https://members.example/matrimonial/uploads/profile_image/" + memberDetails.getProfileImage().get(0).getProfile_image()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                myViewHolder.progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                myViewHolder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).apply(Utils.glideConfig()).into(myViewHolder.img_profile);

        myViewHolder.txt_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The tag holds the bound position, but the listener below uses the captured position
        // value instead.
        myViewHolder.txt_menu.setTag(position);
        myViewHolder.txt_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound, so it is the row's index as of that
                // bind.
                createPopupMenu(myViewHolder.txt_menu, position);
            }
        });
        // Animates the card view, not the whole itemView.
        setAnimation(myViewHolder.singleItem, position);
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
     * Looks up each row's views once per inflated layout so rebinding doesn't repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView img_profile;
        private TextView txt_member_name, txt_menu, txt_age, txt_location;
        CardView singleItem;
        private LottieAnimationView progressBar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_member_name = itemView.findViewById(R.id.txt_member_name);
            txt_menu = itemView.findViewById(R.id.txt_menu);
            txt_age = itemView.findViewById(R.id.txt_age);
            singleItem = itemView.findViewById(R.id.singleItem);
            img_profile = itemView.findViewById(R.id.img_profile);
            progressBar = itemView.findViewById(R.id.progressBar);
            txt_location = itemView.findViewById(R.id.txt_location);
        }
    }

    /**
     * A new PopupMenu is built and anchored to the tapped view on every click; pos indexes
     * arrayList when the item is chosen, not when the menu opens.
     */
    private void createPopupMenu(View anchor, final int pos) {
        PopupMenu popup = new PopupMenu(context, anchor);
        popup.inflate(R.menu.menu_member_action);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case R.id.menu_profile:
                        MySharedConfig mySharedConfig=new MySharedConfig(context);
                        // A stored login id of 0 counts as not logged in: an alert with the string
                        // resource is shown and no screen opens.
                        if (mySharedConfig.getLoginId()==0)
                        {
                            Utils.showAlertDialogue(context,"",context.getString(R.string.no_login_member_detail));
                        }
                        else
                        {
                            // MemberDetailActivity receives the member id under the extra key
                            // "member_id".
                            context.startActivity(new Intent(context, MemberDetailActivity.class).putExtra("member_id", arrayList.get(pos).getMember_id()));
                        }
                        break;
                    case R.id.menu_remove:
                        // action 2 removes the member id from the stored list
                        String columnName="";
                        if (context instanceof FollowedMemberListActivity)
                        {
                            columnName="followed";

                            // updateArrayIds gets the column name, the member id parsed to int and
                            // Constant.REMOVE, and its result goes to updateFollowers; parseInt
                            // throws NumberFormatException for a non-numeric id.
                            Utils.updateFollowers(context, Utils.updateArrayIds(context,columnName,Integer.parseInt(arrayList.get(pos).getMember_id()),Constant.REMOVE));
                        }
                        else if (context instanceof ShortListActivity)
                        {
                            columnName="shortlisted";
                            Utils.updateShortlisted(context, Utils.updateArrayIds(context,columnName,Integer.parseInt(arrayList.get(pos).getMember_id()),Constant.REMOVE));
                        }
                        // Runs for either activity and also when the context is neither, in which
                        // case only the on-screen row goes away.
                        removeAt(pos);
                        break;
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
        //displaying the popup
        popup.show();
    }

    /**
     * Removes the item, lets RecyclerView animate that row out, then rebinds from position onward
     * so rows below pick up their new indexes. Example: removing index 2 of 5 leaves 4 items and
     * calls notifyItemRangeChanged(2, 4).
     */
    public void removeAt(int position) {
        arrayList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, arrayList.size());
    }
}
