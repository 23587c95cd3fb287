/*
 * Dialog listing the documents stored on the server for the current conference. When its view is
 * created it asks ConfRequest for the document list of the conference held by Holder, parses the
 * returned XML into CloudDoc objects, and shows their file names; tapping a row closes the dialog
 * and passes the index and matching CloudDoc to the listener set beforehand.
 */
package com.fenronix.khb.ui.host.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenronix.jni.ConfRequest;
import com.fenronix.khb.Holder;
import com.fenronix.khb.R;
import com.fenronix.khb.bean.CloudDoc;
import com.fenronix.khb.utils.XmlParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 云端文档列表（向会议服务器查询），选中一份交给监听
 */
public class CloudDocListDialogFragment extends DialogFragment {

    public interface CloudDocItemClickListener {
        void onItemClick(int position, CloudDoc doc);
    }

    /**
     * Optional; when it is unset, a selection only closes the dialog.
     */
    private CloudDocItemClickListener mListener;

    public void setOnDocItemClickListener(CloudDocItemClickListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_doc_list, container, false);
        ((TextView) root.findViewById(R.id.tv_doc_list_title)).setText("云端文档");
        // Uses conference id 0 when Holder has no current conference, and the request is still
        // sent with it.
        long confId = Holder.getInstance().getConf() == null ? 0 : Holder.getInstance().getConf().getId();
        // The request and parsing run on the thread that creates the view, and run again each time
        // the view is recreated.
        final List<CloudDoc> docs = XmlParser.parseCloudDocXml(ConfRequest.getInstance().getCloudDocList(confId));
        List<String> names = new ArrayList<>();
        for (CloudDoc d : docs) {
            // Names are added in the same order as docs, so a row position maps straight back to
            // its CloudDoc.
            names.add(d.getFileName());
        }
        ListView listView = (ListView) root.findViewById(R.id.lv_doc_list);
        // The empty view appears in place of the list when the parsed list has no documents.
        listView.setEmptyView(root.findViewById(R.id.tv_doc_list_empty));
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed before the callback, so the listener may open another dialog
            // without this one in the way.
            dismiss();
            if (mListener != null) mListener.onItemClick(position, docs.get(position));
        });
        return root;
    }
}
