/*
 * Lists schools with a letter header above the first school of each initial, as in an alphabetical
 * index. createSchoolViewHolder inflates the row and caches its two text views.
 * bindSchoolViewHolder shows the header only when the row's position equals the first position
 * whose uppercase initial matches, found through getLetterCode and findPositionForLetter. Clicks
 * on the row or on the name are reported, with the bound position, to the listener set by
 * setOnItemClickListener.
 */
package com.tallefen.app.module.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.course.bean.PersonInfo;

import java.util.List;

public class SchoolAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<PersonInfo.XxlistBean> schools;

    private Context context;
    private OnItemClickListener listener;
    public SchoolAdapter(Context context, List<PersonInfo.XxlistBean> schools) {
        inflater = LayoutInflater.from(context);
        this.schools = schools;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSchoolViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSchoolViewHolder((SchoolViewHolder) holder, position);
    }

    public SchoolViewHolder createSchoolViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching it keeps the layout params from the row XML.
        View itemView = inflater.inflate(R.layout.item_select_school, parent, false);
        SchoolViewHolder viewHolder = new SchoolViewHolder(itemView);
        viewHolder.tagView = itemView.findViewById(R.id.tag);
        viewHolder.nameView = itemView.findViewById(R.id.name);
        return viewHolder;
    }

    public void bindSchoolViewHolder(final SchoolViewHolder holder, final int position) {
        int tag = getLetterCode(position);
        int positionForLetter = findPositionForLetter(tag);
        // For letters "a", "A", "b", both of the first two rows have code 65 and
        // findPositionForLetter(65) is 0, so only rows 0 and 2 show a header. A letter group split
        // by another letter gets no second header.
        if (position == positionForLetter) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(schools.get(position).getLetters());
        } else {
            holder.tagView.setVisibility(View.GONE);
        }
        // The row click is wired only if a listener already exists at bind time, while the name
        // click checks for one when tapped.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.nameView.setText(schools.get(position).getXXMC());
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class SchoolViewHolder extends RecyclerView.ViewHolder {
        TextView tagView;
        TextView nameView;

        public SchoolViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setSchools(List<PersonInfo.XxlistBean> schools) {
        this.schools = schools;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return schools.get(position);
    }

    public int getLetterCode(int position) {
        // Each getLetters value must be non-empty, or charAt(0) throws; the char is widened to its
        // int code.
        return schools.get(position).getLetters().toUpperCase().charAt(0);
    }

    public int findPositionForLetter(int letter) {
        // Scans linearly from the top on every bind, returning -1 only when no school has that
        // initial.
        for (int i = 0; i < getItemCount(); i ++) {
            if (schools.get(i).getLetters().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }
}
