/*
 * Shows the contacts section of the search panel. Each updateInput call filters the text and
 * starts a ContactTask that looks up matching contacts through ContactsHelper. Only the task that
 * joined mQueue last may replace the contacts list, after which refreshContactView rebuilds the
 * rows. At most three rows show at first, and tapping the more view appends the rest.
 */
package com.jalmelio.adplugin.module.searchbar.contacts;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.common.green.SearchFunciton;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SearchContacts implements SearchFunciton {

    Context mContext;
    View mRoot;
    TextView title;
    LinearLayout contactContainer;
    View moreView ;
    LabelData mLabel;

    /**
     * A plain list is enough because tasks add and remove themselves only in onPreExecute and
     * onPostExecute, which both run on the main thread.
     */
    List<AsyncTask> mQueue = new ArrayList<AsyncTask>();
    List<BaseBean> contacts = new ArrayList<BaseBean>();

    public SearchContacts(Context context, LabelData label) {
        mContext = context;
        this.mLabel = label;
        if(label==null){
            mLabel=new LabelData();
        }
        // Only themes 1 and 2 have their own layout; every other value, including 3, uses the
        // transparent one.
        switch (mLabel.getTheme()) {
            case 1:
                mRoot = LayoutInflater.from(mContext
                        .getApplicationContext()).inflate(
                        R.layout.m_search_contacts_trans_theme, null);
                break;
            case 2:
                mRoot = LayoutInflater.from(mContext
                        .getApplicationContext()).inflate(
                        R.layout.m_search_contacts_white_theme, null);
                break;
            default:
                mRoot = LayoutInflater.from(mContext
                        .getApplicationContext()).inflate(
                        R.layout.m_search_contacts_trans_theme, null);
                break;
        }
        title = (TextView) mRoot.findViewById(R.id.contact_title).findViewById(R.id.search_item_title_tx);
        title.setText("联系人");

        moreView = mRoot.findViewById(R.id.contact_more);
        // Tapping more hides it and appends rows from index 3 onward below the three already
        // shown, so with 5 contacts it adds rows 3 and 4.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreView.setVisibility(View.GONE);
                if(contacts.size()>=3){
                    for (int i = 3; i <contacts.size(); i++ ){
                        ContactsItem item = new ContactsItem(mContext,(ContactsData)contacts.get(i) );
                        contactContainer.addView(item.getRootView());
                    }
                }
            }
        });
        moreView.setVisibility(View.GONE);

        // The container is looked up after the listener is set, but the listener reads it only
        // when tapped, and by then it has been assigned.
        contactContainer = (LinearLayout) mRoot.findViewById(R.id.p_holder_contacts_container);
    }

    @Override
    public View getContentView() {
        return mRoot;
    }

    public String getType() {
        return "search_contacts";
    }

    @Override
    public void destory() {
    }

    @Override
    public void updateInput(String input) {
        // The raw input goes through MxPluginUtils.StringFilterByRegEx2 and is trimmed before the
        // lookup.
        String s=MxPluginUtils.StringFilterByRegEx2(input.toString()).trim();
        new ContactTask(s).execute();
    }

    @Override
    public void refreshModule(ModuleBase module) {

    }

    public void searchAction(String in) {
    }

    public void refreshContactView() {
        contactContainer.removeAllViews();
        moreView.setVisibility(View.GONE);
        // Rows are built for indices 0 to 2, and reaching index 3 shows the more view and stops.
        // So 2 contacts give 2 rows without more, and 4 contacts give 3 rows with more.
        for (int i=0; i< contacts.size(); i++){
            if(i>2){
                moreView.setVisibility(View.VISIBLE);
                break;
            }
            ContactsItem item = new ContactsItem(mContext,(ContactsData)contacts.get(i) );
            contactContainer.addView(item.getRootView());
        }
    }

    class ContactTask extends AsyncTask {

        String in;

        public ContactTask(String input) {
            in = input;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Every task joins the queue on the main thread just before it starts running.
            mQueue.add(this);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return ContactsHelper.getContactsByKey(mContext,in);
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            int index = mQueue.indexOf(this);
            // The result applies only if this task joined the queue last. Example: with [A,B], if
            // A finishes first its index 0 is below size-1 = 1, so A's result is dropped; B then
            // sees [B] and updates the view. A null result is also dropped.
            if (o != null && mQueue.size() >= 1 && index >= mQueue.size()-1) {
                contacts = (List<BaseBean>) o;
                refreshContactView();
                if(contacts.size()>0){
                    mRoot.setVisibility(View.VISIBLE);
                }else{
                    // When nothing matches, the whole section is hidden.
                    mRoot.setVisibility(View.GONE);
                }
                mQueue.remove(this);
            }else {
                mQueue.remove(this);
            }
        }
    }
}
