/*
 * Builds and refreshes a three-image feed card from a Module, showing either an ad or a news item
 * inside one container view that is never replaced. refresh compares the incoming label's theme
 * with the last one and stores the label and bean. initPosterLayout then inflates a fresh card
 * only when the theme changed, including on the first call, binds its views in initView and loads
 * theme colors and drawables through switchTheme(). refreshView fills the views from the bean and
 * applies those colors. The label must be stored before initPosterLayout runs, because
 * switchTheme() reads it.
 */
package com.jalmelio.adplugin.module.holder.flow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirovik.gold.utils.GreenUtils;
import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.Module;
import com.jalmelio.adplugin.module.holder.BasePoster;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class TtadThreeFlowPoster implements BasePoster {
    

    View mRoot;
    RecyclingImageView image;
    RecyclingImageView image2;
    RecyclingImageView image3;
    RecyclingImageView mark;
    TextView title;
    TextView flag;
    TextView source;
    TextView desc;
    TextView desc2;
    View divider;
    
    int titleColor;
    int descColor;
    int dividerColor;

    Drawable adFlagDrawable;
    Drawable newsFlagDrawable;
    int newsflagColor;
    
    /**
     * Set by refresh when the theme differs from the previous label and cleared by
     * initPosterLayout once the card is rebuilt; it is separate from the switchTheme() method of
     * the same name.
     */
    boolean switchTheme = false;
    private Context mContext;
    Resources res;
    ViewGroup rootView;
    private BaseBean currentAd;
    private LabelData mLabel;

    public TtadThreeFlowPoster(Context c){
        this.mContext = c;        
        // Inflated once with no parent; refresh and getContentView return this same container,
        // while the card inside it is swapped on theme changes.
        rootView = (ViewGroup) LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_container, null);
        res = mContext.getApplicationContext().getResources();
    }
	
    private void showAdView() {
        if (mark != null) {
            mark.setVisibility(View.VISIBLE);
        }
    }
    private void hideAdView() {
        if (mark != null) {
            mark.setVisibility(View.GONE);
        }
    }
    
    /**
     * Reads mLabel, so mLabel must be set first. Themes 2 and 3 have their own values; theme 1 and
     * any other theme get the transparent ones.
     */
    private void switchTheme() {
        switch (mLabel.getTheme()) {
            default:
            case 1:
                titleColor = res.getColor(R.color.m_title_trans_theme);
                descColor = res.getColor(R.color.m_desc_trans_theme);
                dividerColor = res.getColor(R.color.m_divider_trans_theme);
                newsflagColor = res.getColor(R.color.n_flag_red_white_theme);
                
                adFlagDrawable = res.getDrawable(R.drawable.n_gray_flag_trans_theme);
                newsFlagDrawable = res.getDrawable(R.drawable.n_red_flag);
                break;
            
            case 2:
                titleColor = res.getColor(R.color.n_title_white_theme);
                descColor = res.getColor(R.color.n_desc_white_theme);
                dividerColor = res.getColor(R.color.n_divider_white_theme);
                newsflagColor = res.getColor(R.color.n_flag_red_white_theme);
                
                adFlagDrawable = res.getDrawable(R.drawable.n_gray_flag_white_theme);
                newsFlagDrawable = res.getDrawable(R.drawable.n_red_flag);
                break;
            
            case 3:
                titleColor = res.getColor(R.color.n_title_night_theme);
                descColor = res.getColor(R.color.n_desc_night_theme);
                dividerColor = res.getColor(R.color.n_divider_night_theme);
                newsflagColor = res.getColor(R.color.n_flag_red_white_theme);
                
                // Theme 3 takes its text colors from the night set but reuses the
                // transparent-theme ad flag drawable.
                adFlagDrawable = res.getDrawable(R.drawable.n_gray_flag_trans_theme);
                newsFlagDrawable = res.getDrawable(R.drawable.n_red_flag);
                break;
        }
    }
    @Override
    public View refresh(Module module) throws Exception {
        LabelData label = (LabelData) module.getLabel();
        // On the first call mLabel is null, so the flag is set and a card is built; later calls
        // rebuild only when the theme number changes, e.g. from 2 to 3.
        if (mLabel == null || mLabel.theme != label.theme) {
            switchTheme = true;
        } else {
            switchTheme = false;
        }
       
        mLabel = label;
        currentAd = GreenUtils.green2base(module.getPrimeData());

        // Must come after mLabel is assigned, since a rebuild reads the theme from it; the shown
        // initPosterLayout does not use the source id.
        initPosterLayout(0);
        
        refreshView(currentAd);
        
        return rootView;
    }
    
    /**
     * Picks the ad or news arrangement of the same views by news type, then recolors text and
     * divider with the values from the last switchTheme() call.
     */
    private void refreshView(BaseBean bean) {
    	
    	if (image != null) {
            image.setImageUrl(bean.getImgUrl());
        }
        // Only the second and third covers are used, since the first image comes from getImgUrl;
        // with fewer than three covers, image2 and image3 keep whatever they showed before.
        if (bean.getCovers() != null && bean.getCovers().size() >= 3) {
        	if (image2 != null && bean.getCovers().get(1) != null) {
                image2.setImageUrl(bean.getCovers().get(1));
            }
        	if (image3 != null && bean.getCovers().get(2) != null) {
                image3.setImageUrl(bean.getCovers().get(2));
            }
        }
        if (title != null) {
            title.setText(bean.getDesc());
        }
        
        // News types 0, 2 and 3 take the ad path, which shows the mark, puts the bean title into
        // desc and hides source and desc2; every other type takes the news path.
        if (bean.getNewsType() == 0 
                || bean.getNewsType() == 2 
                || bean.getNewsType() == 3) {
            showAdView();
            if (mark != null) {
                mark.setImageUrl(bean.getAdMark());
            }
            if (desc != null) {
            	desc.setText(bean.getTitle());
            }
            if(source != null){
                source.setVisibility(View.GONE);
            }
            if(desc2 != null){
                desc2.setVisibility(View.GONE);
            }
            if (flag != null) {
                flag.setVisibility(View.VISIBLE);
                flag.setText("广告");
                flag.setBackgroundDrawable(adFlagDrawable);
                flag.setTextColor(descColor);
                if (bean.getNewsType() == 3){
                    flag.setVisibility(View.GONE);
                }
            }
            // This block settles final visibility: commtype 3 hides both flag and mark, otherwise
            // the mark shows and the flag is hidden only for news type 3.
            if (bean.commtype == 3) {
            	flag.setVisibility(View.GONE);
            	mark.setVisibility(View.GONE);
            }else {
            	flag.setVisibility(bean.getNewsType() == 3 ? View.GONE : View.VISIBLE);
            	mark.setVisibility(View.VISIBLE);
			}
        } else {
            hideAdView();
            
            // The news flag uses the bean's own text with the red drawable and color; an empty or
            // null flag hides the view.
            if (flag != null && !TextUtils.isEmpty(bean.getFlag())) {
                flag.setVisibility(View.VISIBLE);
                flag.setText(bean.getFlag());
                flag.setBackgroundDrawable(newsFlagDrawable);
                flag.setTextColor(newsflagColor);
            } else if (flag != null) {
                flag.setVisibility(View.GONE);
            }
            // Shown only when non-empty. Otherwise it is hidden.
            if(source != null && !TextUtils.isEmpty(bean.getNewsSource())){
                source.setText(bean.getNewsSource());
                source.setVisibility(View.VISIBLE);
            } else if (source != null) {
                source.setVisibility(View.GONE);
            }
            
            // Text is reset to empty rather than left alone, so a reused card never keeps the
            // previous item's left or right text.
            if(desc != null){
                if(!TextUtils.isEmpty(bean.getLeft())){
                    desc.setText(bean.getLeft());
                }else{
                    desc.setText("");
                }
            }
            
            if(desc2 != null){
                desc2.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(bean.getRight())){
                    desc2.setText(bean.getRight());
                }else{
                    desc2.setText("");
                }
            }
           
        }
        
        // Applied after both branches, so neither branch sets these colors itself; only the flag
        // color depends on the branch.
        if (title != null) {
            title.setTextColor(titleColor);
        }
        if(source != null){
        	source.setTextColor(descColor);
        }
        if (desc != null) {
            desc.setTextColor(descColor);        
        }
        if(desc2 != null){
            desc2.setTextColor(descColor);
        }
        if (divider != null) {
        	divider.setBackgroundColor(dividerColor);
        }
    }

    
    @Override
    public void initView() throws Exception {
        image = (RecyclingImageView) mRoot.findViewById(R.id.poster_img);
        
        image2 = (RecyclingImageView) mRoot.findViewById(R.id.poster_img2);
        
        image3 = (RecyclingImageView) mRoot.findViewById(R.id.poster_img3);

		// Splits the screen width, minus 22 dp of spacing, into three equal columns with height
		// 0.78 of the width; e.g. 1080 px at density 3 gives (1080 - 66) / 3 = 338 px wide and 263
		// px tall after truncation.
		int	imageWidth = (int) ((Resources.getSystem().getDisplayMetrics().widthPixels - 22
				* Resources.getSystem().getDisplayMetrics().density) / 3);
		int	imageHeight = (int) (imageWidth * 0.78F);

        AdsUtils.eLog("greendimens", "three flow width===>"+imageWidth+" height====>"+imageHeight, mContext);
        
        // Only heights are overridden; widths come from the layout.
        image.getLayoutParams().height = imageHeight;
        image2.getLayoutParams().height = imageHeight;
        image3.getLayoutParams().height = imageHeight;
        
		mark = (RecyclingImageView) mRoot.findViewById(R.id.poster_mark);
        
        title = (TextView) mRoot.findViewById(R.id.poster_title);
        flag = (TextView) mRoot.findViewById(R.id.poster_flag);
        
        source = (TextView) mRoot.findViewById(R.id.poster_source);
        desc = (TextView) mRoot.findViewById(R.id.poster_desc);
        desc2 = (TextView) mRoot.findViewById(R.id.poster_desc2);
        divider = mRoot.findViewById(R.id.poster_divider);
        mRoot.requestLayout();
        
        // Runs last, after every view is bound, and needs mLabel already set.
        switchTheme();        
    }
    


	@Override
	public void initPosterLayout(int sourceid) throws Exception {
        // Clearing the flag first limits rebuilds to one per theme change; the same layout is
        // inflated for every theme, and the look differs only through the values switchTheme()
        // loads.
        if (switchTheme) {
            switchTheme = false;
            mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.n_flow_three_poster_white_theme, null);
            initView();
            if (rootView != null) {
                rootView.removeAllViews();
                rootView.addView(mRoot);
            }
        } 

	}


	@Override
	public View getContentView() {

		return rootView;
	}

	

}
