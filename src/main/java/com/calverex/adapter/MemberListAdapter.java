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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calverex.R;
import com.calverex.activity.MemberDetailActivity;
import com.calverex.model.BasicInfoItem;
import com.calverex.model.MemberDetails;
import com.calverex.model.PhysicalAttributesItem;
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
    private List<MemberDetails> shownMembers = new ArrayList<>();

    public MemberListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        allMembers.clear();
        shownMembers.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<MemberDetails> members) {
        allMembers.addAll(members);
        shownMembers.addAll(members);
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
        final MemberDetails member = shownMembers.get(position);
        holder.txt_member_name.setText(member.getFirst_name() + " " + member.getLast_name());
        holder.txt_member_id.setText(member.getMember_profile_id());

        BasicInfoItem basicInfo = member.getBasicInfo() != null && !member.getBasicInfo().isEmpty()
                ? member.getBasicInfo().get(0) : null;
        PhysicalAttributesItem physical = member.getPhysicalAttributes() != null && !member.getPhysicalAttributes().isEmpty()
                ? member.getPhysicalAttributes().get(0) : null;

        // A missing age is shown as "0 Years", as in MemberSortListAdapter.
        if (basicInfo != null && basicInfo.getAge() != null) {
            holder.txt_age.setText(basicInfo.getAge() + " Years");
        } else {
            holder.txt_age.setText("0 Years");
        }
        holder.txt_height.setText(physical != null && physical.getHeight() != null ? physical.getHeight() + " Feet" : "");
        holder.txt_location.setText(basicInfo != null ? basicInfo.getArea() : "");

        String image = member.getProfileImage() != null && !member.getProfileImage().isEmpty()
                ? member.getProfileImage().get(0).getProfile_image() : null;
        // Utils.glideConfig shows R.drawable.error while loading and when the image fails.
        Glide.with(context).load(Constant.IMAGE_URL + image).apply(Utils.glideConfig()).into(holder.img_profile);

        View.OnClickListener openDetail = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A login id of 0 means no one is signed in, so a message is shown instead.
                if (new MySharedConfig(context).getLoginId() == 0) {
                    Utils.showAlertDialogue(context, "", context.getString(R.string.no_login_member_detail));
                } else {
                    context.startActivity(new Intent(context, MemberDetailActivity.class).putExtra("member_id", member.getMember_id()));
                }
            }
        };
        holder.itemView.setOnClickListener(openDetail);
        holder.singleItem.setOnClickListener(openDetail);
    }

    @Override
    public int getItemCount() {
        return shownMembers.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                List<MemberDetails> result = new ArrayList<>();
                for (MemberDetails member : allMembers) {
                    String name = (member.getFirst_name() + " " + member.getLast_name()).toLowerCase();
                    if (query.isEmpty() || name.contains(query)) {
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
                shownMembers = new ArrayList<>((List<MemberDetails>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView img_profile;
        private TextView txt_member_name, txt_member_id, txt_age, txt_height, txt_location;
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
