/*
 * Shows the numbers 1 to 20 as swipeable pages and speaks each number when its page is selected.
 * initialization builds homeList and the OneToTenAdapter over it, and only then does Listener
 * attach the page listener, so the listener always works on a full list. Speech goes through the
 * shared engine from ApplicationClass and is stopped on back, while the up arrow finishes the
 * activity through onOptionsItemSelected.
 */
package com.renlalix.yenokidsapp.activity;

import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.adapter.OneToTenAdapter;
import com.renlalix.yenokidsapp.model.Home;

import java.util.ArrayList;
import java.util.List;

public class OneToTenActivity extends AppCompatActivity {
    ViewPager mViewPager;
    Toolbar toolbar;
    OneToTenAdapter myAdapter;
    List<Home> homeList = new ArrayList<>();
    private TextView titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onetoten_normal);
        initialization();
        Listener();
    }

    private void initialization() {
        mViewPager = findViewById(R.id.mViewPager);
        titles = findViewById(R.id.titles);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clears the activity title after setSupportActionBar, so the action bar shows nothing and
        // the heading comes from the titles view.
        setTitle("");
        titles.setText("One to Twenty");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        // Twenty entries whose titles are also the spoken text; a page's position equals its
        // index, so position 4 holds "5".
        homeList.add(new Home("1"));
        homeList.add(new Home("2"));
        homeList.add(new Home("3"));
        homeList.add(new Home("4"));
        homeList.add(new Home("5"));
        homeList.add(new Home("6"));
        homeList.add(new Home("7"));
        homeList.add(new Home("8"));
        homeList.add(new Home("9"));
        homeList.add(new Home("10"));
        homeList.add(new Home("11"));
        homeList.add(new Home("12"));
        homeList.add(new Home("13"));
        homeList.add(new Home("14"));
        homeList.add(new Home("15"));
        homeList.add(new Home("16"));
        homeList.add(new Home("17"));
        homeList.add(new Home("18"));
        homeList.add(new Home("19"));
        homeList.add(new Home("20"));

        myAdapter = new OneToTenAdapter(OneToTenActivity.this, homeList);
        mViewPager.setAdapter(myAdapter);
    }

    private void Listener() {


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks the entry as visited on the Home object in homeList, the list passed to
                // the adapter; nothing here clears the flag again.
                homeList.get(position).setPress(true);
                speakOut(homeList.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /*this method is used which is needed to work Home key*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void speakOut(String text) {
        // Stopping first and flushing the queue means a quick swipe across pages cuts off the
        // previous number instead of queuing it; API 21 and up take the Bundle overload.
        ApplicationClass.getTextToSpeech().stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ApplicationClass.getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        else
            ApplicationClass.getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Speech stops after super, once the activity is finishing, so a number still being read
        // does not carry over to the previous screen.
        ApplicationClass.getTextToSpeech().stop();
    }
}
