/*
 * Builds member cards from two lists: allMembers, every member loaded, and shownMembers, those
 * whose lower-cased full name contains the last filter text. addAll feeds both lists using the
 * stored query. The Filter rebuilds shownMembers from allMembers and records the query when it
 * publishes, and the RecyclerView reads only shownMembers. A tap checks MySharedConfig's login id
 * before it starts MemberDetailActivity.
 */
package com.calverex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calverex.R;
import com.calverex.activity.MemberDetailActivity;
import com.calverex.model.MemberDetails;
import com.calverex.utils.Constant;
import com.calverex.utils.MySharedConfig;
import com.calverex.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Member cards with name, member id, age, height and area. getFilter narrows the loaded members
 * by name; an empty query shows them all again. Tapping a card opens the member's details.
 */
public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * Every member loaded so far, and the ones currently shown (all of them unless filtered).
     */
    private List<MemberDetails> allMembers = new ArrayList<>();
    /**
     * Holds members of allMembers in their load order; clear empties both lists together.
     */
    private List<MemberDetails> shownMembers = new ArrayList<>();
    /**
     * The last filter text, lower case; members loaded later are shown only if they match it.
     */
    private String query = "";

    public MemberListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        allMembers.clear();
        shownMembers.clear();
        notifyDataSetChanged();
    }

    /**
     * Each new member goes into allMembers and, if its name matches the stored query, into
     * shownMembers. Example: with query "an", loading Jane Doe and John Roe shows only Jane Doe,
     * yet both stay in allMembers for a later filter.
     */
    public void addAll(List<MemberDetails> members) {
        allMembers.addAll(members);
        for (MemberDetails member : members) {
            if (matches(member, query)) {
                shownMembers.add(member);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_member_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Positions index shownMembers, so binds and taps follow the filtered list.
        final MemberDetails member = shownMembers.get(position);
        holder.txt_member_name.setText(member.getFirst_name() + " " + member.getLast_name());
        holder.txt_member_id.setText(member.getMember_profile_id());
        // Only index 0 of each detail list is read, so every member needs at least one basic-info
        // and one physical-attributes entry; values are shown as received with a unit appended.
        holder.txt_age.setText(member.getBasicInfo().get(0).getAge() + " Years");
        holder.txt_height.setText(member.getPhysicalAttributes().get(0).getHeight() + " Feet");
        holder.txt_location.setText(member.getBasicInfo().get(0).getArea());
        // Utils.glideConfig shows R.drawable.error while loading and when the image fails.
        Glide.with(context).load(member.getProfileImage().isEmpty() ? null : Constant.IMAGE_URL + member.getProfileImage().get(0).getProfile_image())
                .apply(Utils.glideConfig()).into(holder.img_profile);

        // The card is the row's root view, so this listener takes the whole row's taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A login id of 0 means no one is signed in, so a message is shown instead.
                if (new MySharedConfig(context).getLoginId() == 0) {
                    Utils.showAlertDialogue(context, "", context.getString(R.string.no_login_member_detail));
                } else {
                    // Only the member id is passed, under the "member_id" extra key.
                    context.startActivity(new Intent(context, MemberDetailActivity.class).putExtra("member_id", member.getMember_id()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownMembers.size();
    }

    @Override
    public Filter getFilter() {
        // android.widget.Filter runs performFiltering on a worker thread and publishResults on the
        // UI thread, so the shown list and the query change only in publishResults.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String text = lowerCase(constraint);
                List<MemberDetails> result = new ArrayList<>();
                for (MemberDetails member : allMembers) {
                    if (matches(member, text)) {
                        result.add(member);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The query is saved only on publishing, so addAll calls made before then still
                // use the previous text.
                query = lowerCase(constraint);
                shownMembers = new ArrayList<>((List<MemberDetails>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    private static String lowerCase(CharSequence constraint) {
        // Null becomes "", which matches everyone; outer spaces are trimmed, so " Jane " filters
        // as "jane".
        return constraint == null ? "" : constraint.toString().trim().toLowerCase();
    }

    /**
     * An empty text matches every member.
     */
    private static boolean matches(MemberDetails member, String text) {
        // Substring match over "first last", so a query can span the space: "e d" matches Jane
        // Doe.
        return (member.getFirst_name() + " " + member.getLast_name()).toLowerCase().contains(text);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView img_profile;
        private TextView txt_member_name, txt_member_id, txt_age, txt_height, txt_location;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_member_name = itemView.findViewById(R.id.txt_member_name);
            txt_member_id = itemView.findViewById(R.id.txt_member_id);
            txt_age = itemView.findViewById(R.id.txt_age);
            txt_height = itemView.findViewById(R.id.txt_height);
            txt_location = itemView.findViewById(R.id.txt_location);
            img_profile = itemView.findViewById(R.id.img_profile);
        }
    }
}
