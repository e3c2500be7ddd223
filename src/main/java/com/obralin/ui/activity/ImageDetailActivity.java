/*
 * Shows a full-screen, swipeable gallery of remote images. The relative paths arrive as one
 * comma-separated intent extra, and a second extra gives the page to open on. initView sets up the
 * window and binds the views. initData then splits the paths and attaches an adapter that creates
 * one ImageView per page and loads it with Glide. A tap on the back icon or on the pager closes
 * the screen.
 */
package com.obralin.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obralin.R;
import com.obralin.base.BaseActivity;

/**
 * 功能：查看大图页面，用ViewPager实现可滑动效果
 */
public class ImageDetailActivity extends BaseActivity {

    @BindView(R.id.img_detail_back)    ImageView mTitleBackIv;
    @BindView(R.id.image_detail_vp) ViewPager mViewPager;


    @Override
    protected void initView() {
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to run before setContentView, or the platform throws, so this
        // step order must be kept.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_detail);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initData() {
        // The extra must be present, because split is called on it. For "/a.jpg,/b.jpg" there are
        // two pages, and an image_position of 1 opens on /b.jpg. Trailing empty pieces are dropped
        // by split.
        String filePath = getIntent().getStringExtra("image_url");
        int position = getIntent().getIntExtra("image_position", 0);
        final String imageUrls[] = filePath.split(",");

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.length;
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                // Each path is appended directly to a fixed base URL, and no separator is added
                // between them.
                Glide.with(container.getContext()).load("https://gateway.carshare.example/mars/static" + imageUrls[position]).into(imageView);
                // -1 is MATCH_PARENT for both width and height, so the image fills the page.
                container.addView(imageView,-1,-1);
                return imageView;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by the ImageView itself, which is the object instantiateItem
                // returns and destroyItem removes.
                return view==object;
            }
        });
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setCurrentItem(position);
    }

    @OnClick({R.id.img_detail_back,R.id.image_detail_vp})
    public void back() {
        ImageDetailActivity.this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (mViewPager != null) {
            // Clears the pager's page views once the activity has been told to finish; the null
            // check covers a call made before binding.
            mViewPager.removeAllViews();
        }
    }
}
