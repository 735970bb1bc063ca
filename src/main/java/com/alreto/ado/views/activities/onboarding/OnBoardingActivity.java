/*
 * Runs a five-page swipeable onboarding pager with a tab indicator and keeps a counter under
 * "Finished" in the "OnBoarding" shared preferences. setupViewPager uses the views found in
 * initializeView, so initializeView must run first. On pages 0 to 3 the skip view is shown, and on
 * the last page the finish button is shown instead. Finish always stores 3 and opens ActMain in a
 * cleared task. Skip either updates the counter and opens ActMain, when the launch intent carries
 * "activity" = 1, or just closes the screen.
 */
package com.alreto.ado.views.activities.onboarding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alreto.ado.R;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.fragments.onboarding.OnBoardingFragment;

import java.util.ArrayList;

public class OnBoardingActivity extends BaseActivity  implements View.OnClickListener{

    private TextView btn_onboarding_omitir;
    private Button btn_onboarding;

    private ViewPager2 viewPager;
    private TabLayout tabLayoutIndicator;

    @Override
    protected void initializeView() {
        viewPager = findViewById(R.id.viewPager);
        tabLayoutIndicator = findViewById(R.id.tabLayoutIndicator);

        btn_onboarding_omitir = findViewById(R.id.btn_onboarding_omitir);
        btn_onboarding = findViewById(R.id.btn_onboarding);
    }

    @Override
    protected void initComponents() {

        setupViewPager();
    }

    private void setupViewPager() {
        // The list order is the page order, so index 4 in onPageSelected is the fifth entry added
        // here.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new OnBoardingFragment("onboarding-page-1"));
        list.add(new OnBoardingFragment("onboarding-page-2"));
        list.add(new OnBoardingFragment("onboarding-page-3"));
        list.add(new OnBoardingFragment("onboarding-page-4"));
        list.add(new OnBoardingFragment("onboarding-page-5"));

        OnBoardingAdapter adapter = new OnBoardingAdapter(this, list, getSupportFragmentManager(), getLifecycle());
        viewPager.setAdapter(adapter);

        // The mediator makes one tab per adapter page, and the empty text leaves the tabs as a
        // bare position indicator.
        new TabLayoutMediator(tabLayoutIndicator, viewPager,
                (tab, position) -> tab.setText("")
        ).attach();
        btn_onboarding_omitir.setOnClickListener(this);

        //Boton finalizar
        btn_onboarding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launch intent is reused, so its extras, including "activity", go on to
                // ActMain.
                Intent intent = getIntent();

                SharedPreferences sharedPreferences = getSharedPreferences("OnBoarding", 0);

                    sharedPreferences.edit().putInt("Finished",3).apply();
                    Log.i("sharedPreferences","Finished3 = "+sharedPreferences.getInt("Finished", 0));
                // redirect to ActMain
                intent.setClass(OnBoardingActivity.this, ActMain.class);
                // Clearing the task means Back from ActMain cannot return to onboarding.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });

        // Each creation with "activity" = 1 adds one to the stored counter, for example 2 becomes
        // 3, before the user presses anything.
        if (getIntent().getIntExtra("activity", 0) == 1) {
            SharedPreferences sharedPreferences = getSharedPreferences("OnBoarding", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int finished = sharedPreferences.getInt("Finished", 0);
            Log.i("OnBoardingActivity", "finished1:" + finished);
            finished = finished + 1;
            editor.putInt("Finished", finished).apply();
            Log.i("OnBoardingActivity", "finished2:" + finished);
        }


        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Position 4 is the last of the five pages (indices 0 to 4), so this must change
                // if pages are added or removed.
                if(position == 4){
                    btn_onboarding_omitir.setVisibility(View.INVISIBLE);
                    btn_onboarding.setVisibility(View.VISIBLE);

                    SharedPreferences sharedPreferences = getSharedPreferences("OnBoarding", 0);
                    sharedPreferences.edit().putInt("Finished",3);

                }else {
                    btn_onboarding_omitir.setVisibility(View.VISIBLE);
                    // GONE takes the finish button out of the layout, while the skip view on the
                    // last page is only INVISIBLE and keeps its space.
                    btn_onboarding.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent = getIntent();

        // With "activity" = 1 the counter wraps: 3 becomes 4, while 4 or more is reset to 3;
        // otherwise the screen simply closes.
        if (getIntent().getExtras().getInt("activity", 0) == 1) {
            SharedPreferences sharedPreferences = getSharedPreferences("OnBoarding", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            int finished = sharedPreferences.getInt("Finished", 0);
            if (finished < 4) {
                editor.putInt("Finished", finished + 1).apply();
            } else {
                editor.putInt("Finished", 3).apply();
            }
            Log.i("sharedPreferences","Finished3 = "+sharedPreferences.getInt("Finished", 0));

            // redirect to ActMain
            intent.setClass(this, ActMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
          finish();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_onboarding;
    }

    @Override
    protected void initPresenter() {}

    @Override
    protected void setOnClickListener() {}

}
