/*
 * Supplies a vlayout DelegateAdapter section that has one row, holding a Banner carousel built
 * from a VideoInfo list. On bind, each item's picture (vPicTow preferred, vPic as fallback) and
 * name become a page and its title, and the banner is started. The bound Banner is also kept in
 * mBanner, so stopBanner and startBanner can later pause and resume autoplay. A tap on a page is
 * passed to the registered BannerClickListener along with the VideoInfo at that index.
 */
package yt.xmy.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.dm_video.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import yt.xmy.bean.response.VideoInfo;
import yt.xmy.util.ColorItem;
import yt.xmy.util.GlideImageLoader;

public class BannerLayoutAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    /**
     * getItemCount returns this value, so the section always has exactly one row however many
     * VideoInfo entries exist; the entries become pages inside that row.
     */
    private int mCount = 1;//只有一个item
    private int count;

    private LayoutHelper mLayoutHelper;
    private List<VideoInfo> mItemBeanList;

    private BannerClickListener bannerCallback;

    private Banner mBanner;
    private List<ColorItem> colorList = new ArrayList<>();


    private boolean isInit = true;

    public int getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    private int bannerHeight;

    /**
     * The list is stored as given and read again at every bind, so it must not be null: bindBanner
     * calls size() on it.
     */
    public BannerLayoutAdapter(Context context, LayoutHelper layoutHelper, List<VideoInfo> banner) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mItemBeanList = banner;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tuijian_banner, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerViewHolder) holder);

    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Stores the holder's Banner in mBanner on every bind, so startBanner and stopBanner act on
     * the most recently bound view.
     */
    private void bindBanner(BannerViewHolder holder) {
        count = mItemBeanList.size();
        mBanner = holder.banner;
        setBannerData(holder);
    }


    private void setBannerData(BannerViewHolder holder) {
        List<String> urls = new ArrayList<>();
        List<String> tips = new ArrayList<>();


        // urls and tips are filled in step with the list, so page i, title i and
        // mItemBeanList.get(i) all describe the same item. The click handler relies on this: a tap
        // on the second page gives position 1 and get(1).
        for (VideoInfo item : mItemBeanList) {
            if (item.getvPicTow() != null) {
                urls.add(item.getvPicTow());
            } else {
                urls.add(item.getvPic());
            }
            tips.add(item.getvName());
        }

        // The delay, image loader, images, titles and style are all set before start(), which
        // builds the pages from them.
        holder.banner.setDelayTime(4000);
        holder.banner.setImageLoader(new GlideImageLoader());


        holder.banner.setImages(urls);
        holder.banner.setBannerTitles(tips);
        holder.banner.setBannerAnimation(com.youth.banner.b_2.a);
        holder.banner.setBannerStyle(3);

        holder.banner.start();
        // The listener reads bannerCallback at click time, so a callback set later through
        // setBannerCallback still takes effect. With no callback set, clicks are ignored.
        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannerCallback != null) {
                    bannerCallback.clickBanner(mItemBeanList.get(position));
                }
            }
        });



    }



    /**
     * Keeps only the Banner found under R.id.slider; onBindViewHolder reaches it through
     * holder.banner.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private Banner banner;



        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.slider);
            TextView tv=itemView.findViewById(R.id.scrollTextView);
            LinearLayout ll_notice=itemView.findViewById(R.id.ll_notice);
        }
    }







    /**
     * Before the first bind mBanner is null, and the call only logs.
     */
    public void stopBanner() {
        Log.e("hhd2", "stopBanner"+(mBanner==null));
        if (mBanner != null) {
            mBanner.stopAutoPlay();

        }

    }

    /**
     * Resumes autoplay of the last bound Banner. If none has been bound, it only logs.
     */
    public void startBanner() {
        Log.e("hhd2", "startBanner"+(mBanner==null));
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }



    public interface BannerClickListener {
        void clickBanner(VideoInfo item);
    }


    public void setBannerCallback(BannerClickListener bannerCallback) {
        this.bannerCallback = bannerCallback;
    }



    public Banner getmBanner() {
        return mBanner;
    }

    /**
     * Replaces the reference used by stopBanner and startBanner. The next bindBanner overwrites it
     * again.
     */
    public void setmBanner(Banner mBanner) {
        this.mBanner = mBanner;
    }


}
