/*
 * Shows each AtoZPracticeEntity as an editable cell and checks the text in it against the entry's
 * alphabet as it changes. onBindViewHolder writes the stored display text into the EditText. The
 * TextWatcher that each holder installs reacts to that text, and to typing, by colouring the cell
 * and updating the entry's display text, fill and right-or-wrong flags. The isBinding flag is
 * shared by the adapter and every holder's watcher, so only typed wrong answers play the wrong
 * sound. Both paths read and change the entities in place in the given list.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.activity.ApplicationClass;
import com.renlalix.yenokidsapp.model.AtoZPracticeEntity;

import java.util.ArrayList;
import java.util.List;

public class AdapterAToZPractice extends RecyclerView.Adapter<AdapterAToZPractice.MyViewHolder> {
    /**
     * Three tinted versions of one card background: green for a right answer, red for a wrong one
     * and white for an empty cell. The watcher swaps them as the text changes.
     */
    Drawable mDrawableGreen, mDrawableRed,mDrawableWhite;
    private Context mContext;
    /**
     * Entries in adapter order. The watcher indexes this list by getAdapterPosition, so each row's
     * position must match its entry here.
     */
    private List<AtoZPracticeEntity> mListAtoZPractice = new ArrayList<>();
    /**
     * Set while onBindViewHolder shows a stored answer, so the watcher makes no sound for it.
     */
    private boolean isBinding;

    public AdapterAToZPractice(Context context, List<AtoZPracticeEntity> list_atoZPractice) {
        this.mContext = context;
        this.mListAtoZPractice = list_atoZPractice;
        // Each colour gets its own getDrawable call and is tinted with a MULTIPLY colour filter,
        // which scales the background's colours by the given colour.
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
        // A holder is created once per inflated row and keeps its constructor's watcher when it is
        // recycled. For that reason the watcher looks up its entry by position on every change and
        // never holds a fixed entry.
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_item_practice, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // setText fires the watcher added in MyViewHolder, so binding also re-applies the colour
        // and state for the shown text, without the sound of a typed answer. A filled entry is
        // shown locked; any other entry stays editable.
        isBinding = true;
        if (mListAtoZPractice.get(position).isFill()){
            holder.editAns.setText(mListAtoZPractice.get(position).getDisplayAlphabets());
            holder.editAns.setEnabled(false);
            holder.editAns.setClickable(false);


        }else {
            holder.editAns.setText(mListAtoZPractice.get(position).getDisplayAlphabets());
            holder.editAns.setEnabled(true);
            // The watcher has already run for the text set above, and this keeps the entry marked
            // unfilled afterwards.
            mListAtoZPractice.get(position).setFill(false);
            holder.editAns.setClickable(true);

        }
        // The flag is cleared after both branches, so any later typing in a row counts as user
        // input and can play the sound.
        isBinding = false;
    }

    @Override
    public int getItemCount() {
        return mListAtoZPractice.size();
    }

    /**
     * Holds one row's EditText. Its watcher works on whichever entry the holder is bound to at the
     * moment of each change.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        EditText editAns;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            editAns = itemView.findViewById(R.id.editAns);
            editAns.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Blank or whitespace-only text resets the cell to a white background with
                    // pink text, clears the stored text and marks the entry as neither filled nor right.
                    if (editAns.getText() != null && editAns.getText().toString().trim().length() > 0) {
                        // The trimmed text is compared with getAlphabets exactly, so case matters.
                        // For an expected value of A, typing " A " is right but "a" is wrong.
                        if (editAns.getText().toString().trim().equals(mListAtoZPractice.get(getAdapterPosition()).getAlphabets())) {
                            // A right answer turns the cell green and stores the trimmed text. It
                            // also sets both fill and right, then disables the field so it can no
                            // longer be edited.
                            editAns.setBackground(mDrawableGreen);
                            editAns.setTextColor(mContext.getResources().getColor(R.color.white));
                            mListAtoZPractice.get(getAdapterPosition()).setDisplayAlphabets(editAns.getText().toString().trim());
                            mListAtoZPractice.get(getAdapterPosition()).setFill(true);
                            mListAtoZPractice.get(getAdapterPosition()).setRightOrWrong(true);
                            editAns.setEnabled(false);
                        } else {
                            // A wrong answer is stored and the field stays editable. When the row
                            // is bound again, it shows the answer again and the watcher turns it
                            // red.
                            mListAtoZPractice.get(getAdapterPosition()).setDisplayAlphabets(editAns.getText().toString().trim());
                            editAns.setBackground(mDrawableRed);
                            editAns.setTextColor(mContext.getResources().getColor(R.color.white));
                            mListAtoZPractice.get(getAdapterPosition()).setFill(false);
                            mListAtoZPractice.get(getAdapterPosition()).setRightOrWrong(false);
                            editAns.setEnabled(true);
                            if (!isBinding) {
                                ApplicationClass.getMusicWrong().start();
                            }
                        }
                    }else {
                        editAns.setBackground(mDrawableWhite);
                        editAns.setTextColor(mContext.getResources().getColor(R.color.pink));
                        mListAtoZPractice.get(getAdapterPosition()).setDisplayAlphabets("");
                        mListAtoZPractice.get(getAdapterPosition()).setFill(false);
                        mListAtoZPractice.get(getAdapterPosition()).setRightOrWrong(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }
}
