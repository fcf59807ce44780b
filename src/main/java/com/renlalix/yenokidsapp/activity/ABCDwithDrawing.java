/*
 * Shows one alphabet letter at a time, in capital and small form, above a drawing pad where the
 * child traces it. initilization builds the letter list from the AlphabetsItem string array and
 * sets up the pen, then setLitioner wires the buttons. That order matters because the listeners
 * read the views and the list. Previous and Next move the shared itemCount index, clear the pad,
 * refresh both labels and speak the small letter through the app-wide text-to-speech engine.
 */
package com.renlalix.yenokidsapp.activity;

import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mukesh.DrawingView;
import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.model.AtoZEntityNormal;

import java.util.ArrayList;
import java.util.List;

public class ABCDwithDrawing extends AppCompatActivity {
    List<AtoZEntityNormal> homeList = new ArrayList<>();
    private ImageButton imgEraser, imgPencil, imgNext, imgPrevious;
    private TextView txtAbcdCapital, txtAbcdSmall;
    private DrawingView drawingView;
    /**
     * Index into homeList of the letter on screen; it starts at 0 and the Previous and Next
     * handlers keep it within 0..25.
     */
    private int itemCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abcd_with_draw);

        initilization();
        setLitioner();
    }

    private void setLitioner() {

        imgPencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the same pen setup used in initilization: white pen, drawColor
                // background and size 40.
                drawingView.initializePen();
                drawingView.setBackgroundColor(getResources().getColor(R.color.drawColor));
                drawingView.setPenColor(getResources().getColor(R.color.white));
                drawingView.setPenSize(32 + 8);
            }
        });
        imgEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wipes the whole drawing; the letter on screen and the index stay as they are.
                drawingView.clear();
            }
        });
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at index 0, so pressing Previous on the first letter does nothing.
                if (itemCount > 0) {
                    itemCount--;
                    drawingView.clear();
                    txtAbcdCapital.setText(homeList.get(itemCount).getAtoZCapital());
                    txtAbcdSmall.setText(homeList.get(itemCount).getAtoZSmall());
                    speakOut(homeList.get(itemCount).getAtoZSmall());
                }
            }
        });
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound of 25 assumes 26 entries in AlphabetsItem; Next on the last
                // letter does nothing.
                if (itemCount < 25) {
                    itemCount++;
                    drawingView.clear();
                    txtAbcdCapital.setText(homeList.get(itemCount).getAtoZCapital());
                    txtAbcdSmall.setText(homeList.get(itemCount).getAtoZSmall());
                    speakOut(homeList.get(itemCount).getAtoZSmall());
                }
            }
        });
    }

    private void initilization() {
        drawingView = findViewById(R.id.scratch_pad);
        drawingView.initializePen();
        drawingView.setPenColor(getResources().getColor(R.color.white));
        drawingView.setBackgroundColor(getResources().getColor(R.color.drawColor));
        drawingView.setPenSize(32 + 8);

        imgPrevious = findViewById(R.id.imgPrevious);
        imgNext = findViewById(R.id.imgNext);
        imgPencil = findViewById(R.id.imgPencil);
        imgEraser = findViewById(R.id.imgEraser);
        txtAbcdCapital = findViewById(R.id.txtAbcdCapital);
        txtAbcdSmall = findViewById(R.id.txtAbcdSmall);

        // The small form is the array entry lowercased, so "B" gives "b".
        for (int i = 0; i < getResources().getStringArray(R.array.AlphabetsItem).length; i++) {
            AtoZEntityNormal atoZEntity = new AtoZEntityNormal();
            atoZEntity.setAtoZCapital(getResources().getStringArray(R.array.AlphabetsItem)[i]);
            atoZEntity.setAtoZSmall(getResources().getStringArray(R.array.AlphabetsItem)[i].toLowerCase());
            homeList.add(atoZEntity);
        }

        // The first letter shown on start is index 0, and it is not spoken.
        txtAbcdCapital.setText(homeList.get(itemCount).getAtoZCapital());
        txtAbcdSmall.setText(homeList.get(itemCount).getAtoZSmall());


    }

    private void speakOut(String speakstring) {
        // Stopping first, together with QUEUE_FLUSH, drops any letter still being read, so quick
        // taps voice only the latest one.
        ApplicationClass.getTextToSpeech().stop();
        // API 21 and later use the four-argument speak with no params bundle or utterance id,
        // inside a catch that prints any exception; older versions use the three-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                ApplicationClass.getTextToSpeech().speak(speakstring, TextToSpeech.QUEUE_FLUSH, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ApplicationClass.getTextToSpeech().speak(speakstring, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
