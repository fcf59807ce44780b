/*
 * Runs a practice list in which each row shows two numbers and a box for the answer. Each model
 * item holds the two numbers, the expected answer and a fill flag. A text watcher on every box
 * compares what is typed with the expected answer. It tints the box green, red or white, plays a
 * sound, and writes the result into the item's fill flag, so that onBindViewHolder can restore
 * solved rows when holders are recycled. The isBinding flag links the two: bind raises it while it
 * puts text into a box, and the watcher then restyles that box without the clapping sound.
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
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.activity.ApplicationClass;
import com.renlalix.yenokidsapp.model.TablePractiesMode;

import java.util.ArrayList;
import java.util.List;

public class AdapterTest extends RecyclerView.Adapter<AdapterTest.MyViewHolder> {


    /**
     * The empty list is replaced by the constructor's argument, and the watcher changes its items
     * through setFill.
     */
    List<TablePractiesMode> mList = new ArrayList<>();
    /**
     * Three tints of the same card background, each made by multiplying it with one color: the
     * watcher shows green for a right answer, red for a wrong one and white for an empty box.
     */
    Drawable mDrawableGreen;
    Drawable mDrawableRed;
    Drawable mDrawableWhite;
    private Context mContext;
    /**
     * Set while onBindViewHolder shows a solved answer, so the watcher makes no sound for it.
     */
    private boolean isBinding;

    public AdapterTest(Context mContext, List<TablePractiesMode> mList) {
        this.mContext = mContext;
        this.mList = mList;

        mDrawableGreen = mContext.getResources().getDrawable(R.drawable.bg_card_count);
        mDrawableGreen.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.gree), PorterDuff.Mode.MULTIPLY));

        mDrawableRed = mContext.getResources().getDrawable(R.drawable.bg_card_count);
        mDrawableRed.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY));

        mDrawableWhite = mContext.getResources().getDrawable(R.drawable.bg_card_count);
        mDrawableWhite.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY));

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.custom_row_with_editbox, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The "" prefix turns the number into a String, because passing an int straight to setText
        // would make it look up a string resource with that id.
        holder.first.setText("" + mList.get(position).getFirst());
        holder.second.setText("" + mList.get(position).getSecond());
        // Raised before either setText below, because each setText runs the watcher at once, while
        // the flag is still set.
        isBinding = true;
        if (mList.get(position).isFill()) {
            // Setting the text also fires the watcher below, which restyles the box for the value
            // now shown, without the clapping of a typed answer.
            holder.editAns.setText("" + mList.get(position).getAnswar());
            holder.editAns.setEnabled(false);
        } else {
            // Clearing the box runs the watcher's empty branch, which restores the white
            // background and pink text in place of the green or red left by the row that last used
            // this holder.
            holder.editAns.setText("");
            // Enabled again because a holder reused from a solved row arrives with its box
            // disabled.
            holder.editAns.setEnabled(true);
            mList.get(position).setFill(false);


        }
        isBinding = false;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView first;
        TextView second;
        EditText editAns;

        public MyViewHolder(@NonNull final View itemView) {
            super(itemView);

            first = itemView.findViewById(R.id.first);
            second = itemView.findViewById(R.id.second);
            editAns = itemView.findViewById(R.id.editAns);
            editAns.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                    // Text that is empty or only whitespace counts as no answer and falls to the
                    // white branch.
                    if (editAns.getText() != null && editAns.getText().toString().trim().length() > 0) {
                        // getAdapterPosition gives the row this holder is bound to now, so the
                        // typed value is checked against that row's item. For example, with answer
                        // 12, typing "1" turns the box red and plays the wrong sound; typing "2"
                        // next makes "12", which matches, so the box turns green, locks and claps.
                        if (Integer.parseInt(editAns.getText().toString().trim()) == mList.get(getAdapterPosition()).getAnswar()) {
                            editAns.setBackground(mDrawableGreen);
                            editAns.setTextColor(mContext.getResources().getColor(R.color.white));

                            // Marking the item filled lets a later bind put the answer back and
                            // lock the box again.
                            mList.get(getAdapterPosition()).setFill(true);
                            // Disabled so that a right answer cannot be edited any further.
                            editAns.setEnabled(false);
                            if (!isBinding) {
                                ApplicationClass.getMusicClapping().start();
                            }
                        } else {

                            editAns.setBackground(mDrawableRed);
                            editAns.setTextColor(mContext.getResources().getColor(R.color.white));

                            mList.get(getAdapterPosition()).setFill(false);
                            // The box stays enabled so the child can delete the wrong answer and
                            // try again.
                            editAns.setEnabled(true);
                            // The wrong-answer sound only plays while a single digit has been typed
                            if (editAns.getText().toString().trim().length() < 2) {
                                ApplicationClass.getMusicWrong().start();
                            }
                        }
                    } else {
                        // An empty box goes back to the white tint with pink text and counts as
                        // unsolved.
                        editAns.setBackground(mDrawableWhite);
                        editAns.setTextColor(mContext.getResources().getColor(R.color.pink));
                        mList.get(getAdapterPosition()).setFill(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {


                }
            });

        }
    }
}
