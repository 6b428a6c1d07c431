/*
 * Shows recent search words as a row of tappable items and passes taps on its delete icon to a
 * listener. setHistory rebuilds the row from a list, inflating one HistoryItem per word. Clicks on
 * the delete icon go to the listener registered through setOnClickDeleteListerner. Child views are
 * bound in onFinishInflate, so the class only works when inflated from a layout that contains the
 * history box and delete icon ids.
 */
package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_BaiduHintsInfo;

import java.util.ArrayList;

public class HistoryContainerView extends RelativeLayout implements View.OnClickListener {
    LinearLayout historyBox;
    ImageView deleteButton;
    /**
     * Height in pixels for each history item, recomputed from 29 dp on every pass of the
     * setHistory loop.
     */
    int itemHeight;
    private OnDeleteClickListener deleteListener;
    
    public HistoryContainerView(Context context) {
        this(context, null);
    }
    
    public HistoryContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public HistoryContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }
    
    private void bindViews() {
        historyBox = (LinearLayout) findViewById(R.id.p_search_history_box);
        deleteButton = (ImageView) findViewById(R.id.p_holder_history_delete);
        // This view is the delete icon's listener, and onClick dispatches by view id.
        deleteButton.setOnClickListener(this);
    }
    
    public interface OnDeleteClickListener {
        void onDeleteClick();
    }
    
    public void setOnClickDeleteListerner(OnDeleteClickListener deleteListener){
    	this.deleteListener = deleteListener;
    }
    
    public void clearHistory() {
        historyBox.removeAllViews();
    }
    
    public void setHistory(ArrayList<G_bd_BaiduHintsInfo> history) {
        // Existing items are removed first, so each call replaces the row rather than appending to
        // it.
        historyBox.removeAllViews();
        
        // The bound i <= 5 caps the row at six items: with ten saved words, indices 0 to 5 are
        // shown and the rest are dropped.
        for (int i = 0; i < history.size() && i <= 5; ++i) {
            HistoryItem item = (HistoryItem) View.inflate(getContext(), R.layout.mx_history_item, null);
            itemHeight = Utils.getPxfromDp(29);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight);
            // A 10 px right margin separates neighbouring items; heights are fixed at itemHeight
            // while widths wrap the text.
            params.setMargins(0, 0, 10, 0);
            item.setLayoutParams(params);
            // At most 4 ems of text are shown, and longer words are cut with an ellipsis at the
            // end.
            item.setMaxEms(4);
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setText(history.get(i).getWord());
            historyBox.addView(item);
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.p_holder_history_delete:
			    // A listener must be set through setOnClickDeleteListerner before the delete icon
			    // is tapped.
			    deleteListener.onDeleteClick();
                break;
        }
    }
    
}
