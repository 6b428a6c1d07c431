/*
 * Drives the address bar shown above a WebView: the input field shows the page title while
 * browsing and the full URL, selected, while the user types. The action button reloads or goes
 * back depending on load progress. The host feeds page state in through setTitle, setCurrentUrl,
 * setProgress and setWebIcon, and must call setWebView before goback or any key or button action
 * can reach the page. Typed text passes through fixUrl before loading, and isInputing tracks which
 * of the two modes the field is in.
 */
package com.jalmelio.adplugin.module.holder.h5;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.MxPluginUtils;

import java.util.regex.Pattern;

public class H5Controller {
    Context mContext;
    WebView mWeb;
    
    EditText mInputer;
    ImageView mInputCleaner;
    ImageView mFavIcon;
    TextView mTitleAction;
    ProgressBar mProgressBar;
    
    View mH5Title;
    
    String mCurrentUrl = "";
    String mCurrentTitle = "";
    
    int mCurrentProgress = 0;
    
    boolean isInputing = false;
    
    public H5Controller(Context context){
       mContext = context;
       initTitle();
    }
    
    public void setWebView(WebView web){
        mWeb = web;
        
        // A touch on the page while the field has focus is consumed to leave edit mode and restore
        // the title, so that tap never reaches the page.
        mWeb.setOnTouchListener(new View.OnTouchListener() {         
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mInputer.hasFocus()){
                    focusOnWeb();
                    isInputing = false;
                    return true;
                }
                return false;
            }
        });
    }
    
    private void initTitle(){
        mH5Title = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_h5_title, null);
        mInputer = (EditText) mH5Title.findViewById(R.id.web_inputer);
        mInputer.setOnTouchListener(new View.OnTouchListener() {          
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acts only on ACTION_UP and only when not already editing, so taps during editing
                // keep the user's cursor instead of reselecting the URL.
                if(mInputer != null && !isInputing && motionEvent.getAction() == MotionEvent.ACTION_UP){
                    focusOnInputer();
                    isInputing = true;
                }
                return false;
            }
        });
        
        mInputer.setOnKeyListener(new View.OnKeyListener() {         
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                try {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_ENTER:
                            case 84:// 搜索
                                if (mWeb != null) {
                                    mWeb.loadUrl(fixUrl(mInputer.getText().toString()));
                                }
                                MxPluginUtils.hideInputMethod(mContext, mInputer);
                                isInputing = false;
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns false even after loading, so the key still reaches the field's default
                // handling.
                return false;
            }
        });
        
        mInputCleaner = (ImageView) mH5Title.findViewById(R.id.h5_address_clr);
        mInputCleaner.setOnClickListener(new View.OnClickListener() {        
            @Override
            public void onClick(View v) {
                mInputer.setText("");
            }
        });
        
        mFavIcon = (ImageView) mH5Title.findViewById(R.id.web_title_favicon);
        mTitleAction = (TextView) mH5Title.findViewById(R.id.h5_title_action);
        mTitleAction.setOnClickListener(new View.OnClickListener() {          
            @Override
            public void onClick(View v) {
                if(mWeb != null){                   
                    // Same thresholds as setProgress: above 98 the page counts as loaded and is
                    // reloaded, from 6 to 98 the action goes back, and at 5 or below the tap does
                    // nothing.
                    if(mCurrentProgress > 98){
                        mWeb.loadUrl(mCurrentUrl);
                    }else if(mCurrentProgress > 5){
                        mWeb.goBack();
                    } 
                }
            }
        });
        mProgressBar = (ProgressBar) mH5Title.findViewById(R.id.progress);
    }
    
    /**
     * While editing, the title is only stored, so typing is not overwritten; a null title is
     * ignored.
     */
    public void setTitle(String title){
        if(mInputer != null && title != null){
            mCurrentTitle = title;
            if(!isInputing){
                focusOnWeb();
            }
        }
    }
   
    private void focusOnInputer(){
        mInputer.setFocusableInTouchMode(true);
        mInputer.requestFocus();
        mInputer.setText(mCurrentUrl);
        mInputer.selectAll();
        MxPluginUtils.showInputMethod(mContext, mInputer);
    }
    
    private void focusOnWeb(){
        mInputer.setText(mCurrentTitle);
        mInputer.clearFocus();
        mInputer.setFocusableInTouchMode(false);
        MxPluginUtils.hideInputMethod(mContext);
    }
    
    public void setWebIcon(Bitmap icon){
        if(mFavIcon != null && icon != null){
            mFavIcon.setImageBitmap(icon);
            mFavIcon.setVisibility(View.VISIBLE);
        }else if(mFavIcon != null){
            mFavIcon.setVisibility(View.GONE);
        }
    }
    
    public void setProgress(int progress){
        mCurrentProgress = progress;
        if(mProgressBar != null){
            mProgressBar.setProgress(progress);
        }
        
        // At 5 or below the label is left as it was, e.g. a new load starting at 0 keeps the
        // previous label until it passes 5.
        if(mCurrentProgress > 98){
            mTitleAction.setText("刷新");
        }else if(mCurrentProgress > 5){
            mTitleAction.setText("取消");
        }
    }
    
    public void setCurrentUrl(String url){
        if(url != null){
            mCurrentUrl = url;
        }
    }
    
    public View getTitleView(){
        return mH5Title;
    }
    
    /**
     * Requires setWebView first, since mWeb is used without a check; returns whether a back step
     * happened.
     */
    public boolean goback(){
        boolean back = false;
        if (mWeb.canGoBack()) {
            mWeb.goBack();
            back = true;
        } 
        return back;
    }
    // 过滤中文字符
    private String filterUrl(String url) {
      String reg = "[\u4e00-\u9fa5]";
      Pattern pat = Pattern.compile(reg);
      java.util.regex.Matcher mat = pat.matcher(url);
      String repickStr = mat.replaceAll("");
      return repickStr;
    }
    // 完善地址，http,www...
    private String fixUrl(String RealUrl) {
      String filterurl = filterUrl(RealUrl);
      String resultUrl = RealUrl;
      if (filterurl.startsWith("www") && !RealUrl.startsWith("wwwcom")
              && !RealUrl.startsWith("wwwcn") && !RealUrl.startsWith("wwwnet")
              && !RealUrl.startsWith("wwworg") && !filterurl.startsWith("www.")) {
          if (filterurl.endsWith("com")) {
              resultUrl = dotUrl(RealUrl, "com");
          } else if (filterurl.endsWith("cn")) {
              resultUrl = dotUrl(RealUrl, "cn");
          } else if (filterurl.endsWith("net")) {
              resultUrl = dotUrl(RealUrl, "net");
          } else if (filterurl.endsWith("org")) {
              resultUrl = dotUrl(RealUrl, "org");
          }
      }
      if (!resultUrl.startsWith("http")) {
          String httpStr = "http://";
          resultUrl = httpStr + resultUrl;
      }
      return resultUrl;
    }

    private String dotUrl(String url, String suffix) {
      StringBuilder sb = new StringBuilder(url);
      int end = sb.lastIndexOf(suffix);
      if (end >= 0) {
          sb.insert(end, ".");
      }
      int start = Math.max(sb.indexOf("www"), 0);
      sb.replace(start, start + 3, "www.");
      return sb.toString();
    }
    
}
