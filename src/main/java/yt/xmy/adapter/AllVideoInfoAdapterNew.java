/*
 * Binds each VideoInfo of the list into one item_all_video_info row. convert writes the name, a
 * detail line, a cast line and a remark into the row. It then hands the type tag to setTvType and
 * the poster URL to ImageLoadUtil. getRemake parses the item's vRemake JSON array into VideoRemake
 * entries and picks one remark text. A missing language, blurb or actor is shown as "无" instead of
 * the word null.
 */
package yt.xmy.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.dm_video.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import yt.xmy.bean.VideoRemake;
import yt.xmy.bean.response.VideoInfo;
import yt.xmy.util.ImageLoadUtil;

public class AllVideoInfoAdapterNew extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public AllVideoInfoAdapterNew(@Nullable List<VideoInfo> data) {
        super(R.layout.item_all_video_info, data);
    }


    /**
     * Returns "" when vRemake parses to null or when no entry has a non-empty remake. Otherwise
     * the first such entry wins: [{remake:null},{remake:""},{remake:"HD"}] gives "HD". A malformed
     * JSON string makes Gson throw, and that exception reaches convert.
     */
    private String getRemake(VideoInfo item){
        String remake="";
        String json = item.getvRemake();
        // The anonymous TypeToken subclass keeps the full List<VideoRemake> type. Gson needs it to
        // build VideoRemake objects; with a plain List.class the elements would come back as maps.
        Type jsonType = new TypeToken<List<VideoRemake>>() {
        }.getType();

        Gson gson = new Gson();
        List<VideoRemake> data = gson.fromJson(json, jsonType);
        // Gson gives null for a null or empty vRemake.
        if (data == null) {
            return remake;
        }

        for (VideoRemake datum : data) {
            if (datum.remake!=null&& !datum.remake.isEmpty()){
                remake=datum.remake;
                break;
            }
        }

        return remake;
    }

    /**
     * Chooses the background shape, left icon and label from vTypeId. Any id outside 1–4 gets the
     * same look and "剧集" label as id 2.
     */
    private void setTvType(TextView tvType, VideoInfo item){

        Drawable drawable;
        /**
         * 1 电影
         * 2剧集 3综艺 4动漫
         */
        switch (item.getvTypeId()){
            case 1:
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_dy));
                drawable=mContext.getResources().getDrawable(R.drawable.ic_tg_dy);
                tvType.setText("电影");
                break;
            case 2:
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_tv));
                drawable=mContext.getResources().getDrawable(R.drawable.ic_tg_tv);
                tvType.setText("剧集");
                break;
            case 3:
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_zy));
                drawable=mContext.getResources().getDrawable(R.drawable.ic_tg_zy);
                tvType.setText("综艺");
                break;
            case 4:
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_dm));
                drawable=mContext.getResources().getDrawable(R.drawable.ic_tg_dm);
                tvType.setText("动漫");
                break;
            default:
                //未知的
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_tv));
                drawable=mContext.getResources().getDrawable(R.drawable.ic_tg_tv);
                tvType.setText("剧集");
                break;
        }

        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first. Every switch branch assigns drawable, so it is never
        // unassigned here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvType.setCompoundDrawables(drawable,null,null,null);
    }


    @Override
    protected void convert(BaseViewHolder holder, VideoInfo item) {
        // The detail line joins area, language and blurb with "·". For example, area "大陆",
        // language null and blurb "简介" give "详情:大陆·无·简介". Only language and blurb get the "无"
        // substitute.
        holder.setText(R.id.tv_name, item.getVName())
                .setText(R.id.tv_detail,"详情:"+item.getvArea()+"·"+(item.getvLang()==null?"无":item.getvLang())+"·"+(item.getvBlurb()==null?"无":item.getvBlurb()))
                .setText(R.id.tv_ab,"主演:"+(item.getVActor()!=null?item.getVActor():"无"))
        .setText(R.id.tv_remake,getRemake(item));

        // Recycled holders keep the previous row's views, so each bind resets the type tag's
        // background, icon and text and reloads the poster.
        ImageView imPic=holder.getView(R.id.im_pic);
        TextView tvType=holder.getView(R.id.tv_type);
        setTvType(tvType,item);
        ImageLoadUtil.loadImage(mContext,item.getVPic(),imPic);



    }



}
