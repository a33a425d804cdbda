/*
 * Shows the guide images in a pager and hands every exit to its controller. onCreate injects the
 * controller and registers this activity as its screen, then binds the views and builds the
 * adapter from the guide image array. Both the close button and the back key go to the controller.
 * The controller records that the guide was seen and calls closeScreen, which finishes the
 * activity.
 */
package jp.co.sydeza.shopping.screen.guide;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.di.component.DaggerActivityInjectorComponent;
import jp.co.sydeza.shopping.view.adapter.GuidePagerAdapter;

import timber.log.Timber;

public class GuideActivity extends AppCompatActivity implements GuideScreen {

    @BindView(R.id.guide_pager) public ViewPager viewPager;

    @Inject public GuideController controller;

    // let's hold the reference.
    public GuidePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerActivityInjectorComponent.builder()
                .baseComponent(SydezaApplication.getBaseComponent())
                .build()
                .inject(this);

        // The controller calls closeScreen through the registered screen, so registration must
        // happen before any click or back press can arrive.
        controller.registerScreen(this);

        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        pagerAdapter = new GuidePagerAdapter(this, imageIds(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.onClickClose();
            }
        });
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity by itself; only closeScreen
        // from the controller does.
        controller.onBackPressed();
    }

    @Override
    public void closeScreen() {
        Timber.d("close guide");
        finish();
    }

    @NonNull public final List<Integer> imageIds() {
        List<Integer> ids = new ArrayList<>();
        TypedArray array = getResources().obtainTypedArray(R.array.guide_images);
        try {
            final int size = array.length();
            for (int i = 0; i < size; ++i) {
                // An entry that is not a resource becomes -1, so the list always has one entry per
                // array item.
                ids.add(array.getResourceId(i, -1));
            }
        } finally {
            // A TypedArray has to be recycled after use; finally does this even if reading throws.
            array.recycle();
        }
        return ids;
    }
}
