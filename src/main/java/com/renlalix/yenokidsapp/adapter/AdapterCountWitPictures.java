/*
 * Runs a counting exercise in which each row draws its entry's image as many times as getItemCount
 * says, and a number is typed into the row's box. onBindViewHolder rebuilds the pictures and
 * writes the stored answer into the EditText. The TextWatcher that each holder installs then
 * compares the typed number with the count, colours the box, and updates the entry's answer, fill
 * and right-or-wrong flags. The shared isBinding flag limits the clapping and wrong sounds to
 * typed answers. Entries are changed in place in the list the adapter was given.
 */
package com.renlalix.yenokidsapp.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.activity.ApplicationClass;
import com.renlalix.yenokidsapp.comman.FlowLayout;
import com.renlalix.yenokidsapp.model.CountWithPictureEntity;

import java.util.ArrayList;
import java.util.List;

public class AdapterCountWitPictures extends RecyclerView.Adapter<AdapterCountWitPictures.MyViewHolder> {
    /**
     * Green, red and white versions of one card background. The constructor tints them with
     * MULTIPLY filters, and the watcher swaps them for right, wrong and empty answers.
     */
    Drawable mDrawableGreen, mDrawableRed, mDrawableWhite;
    private Context mContext;
    private List<CountWithPictureEntity> mListCountWithPicture = new ArrayList<>();
    /**
     * Set while onBindViewHolder shows a stored answer, so the watcher makes no sound for it.
     */
    private boolean isBinding;

    public AdapterCountWitPictures(Context context, List<CountWithPictureEntity> list_countWithPicture) {
        this.mContext = context;
        this.mListCountWithPicture = list_countWithPicture;
        mDrawableGreen = context.getResources().getDrawable(R.drawable.bg_card_count);
        mDrawableGreen.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.gree), PorterDuff.Mode.MULTIPLY));
        mDrawableRed = context.getResources().getDrawable(R.drawable.bg_card_count);
        mDrawableRed.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY));
        mDrawableWhite = context.getResources().getDrawable(R.drawable.bg_card_count);
        mDrawableWhite.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY));

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_cout_with_pictures, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Views are recycled, so the old pictures must be removed first. Without this, a row would
        // show its previous entry's images as well as the new ones.
        holder.flow_layout.removeAllViews();
        // An entry with getItemCount 4 gives four 100 by 100 pixel images, centred and placed by
        // the FlowLayout. A count of 0 or less leaves the row without pictures.
        for (int i = 0; i < mListCountWithPicture.get(position).getItemCount(); i++) {
            ImageView img = new ImageView(mContext);
            img.setImageResource(mListCountWithPicture.get(position).getImages());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(100, 100);
            layoutParams.gravity = Gravity.CENTER;
            img.setLayoutParams(layoutParams);
            holder.flow_layout.addView(img);
        }
        // setText fires the watcher, which recolours the box for the shown text, without the
        // sound of a typed answer. A filled row shows its stored count, and an unfilled row shows
        // an empty box, which the watcher turns white.
        isBinding = true;
        if (mListCountWithPicture.get(position).isFill()) {
            // Concatenating with the empty string turns the stored int into text, so 7 becomes
            // "7". The watcher then shows it green or red by comparing it with the picture count.
            holder.editAns.setText("" + mListCountWithPicture.get(position).getAnsCount());
            holder.editAns.setEnabled(true);
            holder.editAns.setClickable(false);
        } else {
            // Clearing the box also stops a recycled view from keeping the previous row's answer.
            holder.editAns.setText("");
            holder.editAns.setEnabled(true);
            mListCountWithPicture.get(position).setFill(false);
            holder.editAns.setClickable(true);
        }
        isBinding = false;
    }

    @Override
    public int getItemCount() {
        return mListCountWithPicture.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        EditText editAns;
        FlowLayout flow_layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            editAns = itemView.findViewById(R.id.editAns);
            flow_layout = itemView.findViewById(R.id.flow_layout);
            editAns.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (editAns.getText() != null && editAns.getText().toString().trim().length() > 0) {
                        // The comparison is between strings, so the typed text must be the decimal
                        // count with no leading zeros. For 5 pictures, "5" matches but "05" does
                        // not.
                        if (editAns.getText().toString().trim().equalsIgnoreCase(String.valueOf(mListCountWithPicture.get(getAdapterPosition()).getItemCount()))) {
                            editAns.setBackground(mDrawableGreen);
                            editAns.setTextColor(mContext.getResources().getColor(R.color.white));
                            // A right answer stores the parsed number and marks the row filled.
                            // The box stays enabled, so the answer can still be changed.
                            mListCountWithPicture.get(getAdapterPosition()).setAnsCount(Integer.parseInt(editAns.getText().toString().trim()));
                            mListCountWithPicture.get(getAdapterPosition()).setFill(true);
                            mListCountWithPicture.get(getAdapterPosition()).setRightOrWrong(false);
                            editAns.setEnabled(true);
                            if (!isBinding) {
                                ApplicationClass.getMusicClapping().start();
                            }
                        } else {
                            // A wrong number is also stored and marks the row filled, so the row
                            // shows it again when bound and the watcher turns it red.
                            mListCountWithPicture.get(getAdapterPosition()).setAnsCount(Integer.parseInt(editAns.getText().toString().trim()));
                            editAns.setBackground(mDrawableRed);
                            editAns.setTextColor(mContext.getResources().getColor(R.color.white));
                            mListCountWithPicture.get(getAdapterPosition()).setFill(true);
                            mListCountWithPicture.get(getAdapterPosition()).setRightOrWrong(true);
                            editAns.setEnabled(true);
                            if (!isBinding) {
                                ApplicationClass.getMusicWrong().start();
                            }
                        }
                    } else {
                        // Empty or whitespace-only text gives a white box with pink text and marks
                        // the row unfilled. The stored answer count is left unchanged.
                        editAns.setBackground(mDrawableWhite);
                        editAns.setTextColor(mContext.getResources().getColor(R.color.pink));
                        mListCountWithPicture.get(getAdapterPosition()).setFill(false);
                        mListCountWithPicture.get(getAdapterPosition()).setRightOrWrong(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }
}
