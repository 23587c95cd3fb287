/*
 * Dialog listing the documents and whiteboards of the current conference as Holder holds them when
 * the view is created. Each row shows the document name, or the whiteboard id when there is no
 * name; tapping a row closes the dialog and hands the index and DocShare to the listener.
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

import com.fenronix.khb.Holder;
import com.fenronix.khb.R;
import com.fenronix.khb.bean.DocShare;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前会议中的文档（含白板），选中一份交给监听
 */
public class DocListDialogFragment extends DialogFragment {

    public interface DocItemClickListener {
        void onItemClick(int position, DocShare doc);
    }

    private DocItemClickListener mListener;

    public void setOnDocItemClickListener(DocItemClickListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_doc_list, container, false);
        ((TextView) root.findViewById(R.id.tv_doc_list_title)).setText("当前文档");
        // Read once per view creation; later changes in Holder show up only when the dialog is
        // opened again.
        final List<DocShare> docs = Holder.getInstance().getDocList();
        List<String> names = new ArrayList<>();
        for (DocShare d : docs) {
            // Falls back to the whiteboard id so entries without a name still get a readable
            // label.
            names.add(d.getName() != null ? d.getName() : d.getWBoardID());
        }
        ListView listView = (ListView) root.findViewById(R.id.lv_doc_list);
        listView.setEmptyView(root.findViewById(R.id.tv_doc_list_empty));
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        // Positions match docs because names was built in the same order; with no listener the tap
        // only dismisses.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (mListener != null) mListener.onItemClick(position, docs.get(position));
        });
        return root;
    }
}
