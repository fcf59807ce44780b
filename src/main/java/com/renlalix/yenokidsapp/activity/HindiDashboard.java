/*
 * Sets up a toolbar screen whose up arrow closes it, and fills homeList with seven Home entries,
 * each pairing a label from string resources with a drawable. initilization does this once, right
 * after onCreate sets the layout, and homeList lives only in this activity's field.
 */
package com.renlalix.yenokidsapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.model.Home;

import java.util.ArrayList;
import java.util.List;

public class HindiDashboard extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titles;
    private List<Home> homeList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_dashboard);
        initilization();
    }

    private void initilization() {
        toolbar = findViewById(R.id.toolbar);
        // Blanking the toolbar's own title before setSupportActionBar keeps the action bar from
        // showing the activity label.
        toolbar.setTitle("");
        titles = findViewById(R.id.titles);
        setSupportActionBar(toolbar);
        // Entries keep this insertion order, with the alphabets label first and the fruits label
        // last.
        homeList.add(new Home(getString(R.string.alphabets), R.drawable.ic_alphabetcolor));
        homeList.add(new Home(getString(R.string.onetoten), R.drawable.ic_onetohundred));
        homeList.add(new Home(getString(R.string.onetotentable), R.drawable.ic_formula));
        homeList.add(new Home(getString(R.string.colors), R.drawable.ic_coloredvideo));
        homeList.add(new Home(getString(R.string.flowers), R.drawable.ic_flower));
        homeList.add(new Home(getString(R.string.vegetables), R.drawable.ic_basket));
        homeList.add(new Home(getString(R.string.fruits), R.drawable.ic_029_apple));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
