/*
 * Dialog for multi-language settings with a language choice, a meeting-sound choice and a subtitle
 * switch. Saved choices are read from SPUtil into the radio groups when the view is built, and
 * later changes are written back. A language change is also sent through
 * ConfRequest.updateLangcode, using the code from AppDataUtils for the chosen index. While
 * started, the dialog listens on EventBus for sticky language-update messages and shows the user
 * id and code they carry.
 */
package com.fenronix.khb.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenronix.jni.ConfRequest;
import com.fenronix.khb.R;
import com.fenronix.khb.msg.ExtrasMsg;
import com.fenronix.khb.type.MessageType;
import com.fenronix.khb.utils.T;
import com.fenronix.xview.utils.AppDataUtils;
import com.fenronix.xview.utils.SPUtil;
import com.fenronix.xview.utils.XviewLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultiLanguageDialogFragment extends DialogFragment {

    /**
     * Bundle keys read from an ExtrasMsg's extras in onMultiLanguageUpdate.
     */
    public static final String MULTI_LANGUAGE_UPDATE_UID = "multi_language_update_uid";
    public static final String MULTI_LANGUAGE_UPDATE_LANGUAGES = "multi_language_update_languages";
    private RadioGroup mRGSelectTheLanguages;
    private RadioGroup mRGTheMeetingSounds;
    private SwitchCompat mSwichMultilingual;
    private RadioButton mLanguagesChinese;
    private RadioButton mLanguagesEnglish;
    private RadioButton mSoundSOLO;
    private RadioButton mSoundMachine;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = inflater.inflate(R.layout.dialog_multi_language, container);
        initView(root);
        return root;
    }

    private void initView(View root) {
        root.findViewById(R.id.tv_multi_language_cancel).setOnClickListener(v -> {
            dismiss();
        });
        mRGSelectTheLanguages = (RadioGroup) root.findViewById(R.id.rg_select_the_languages);
        mRGTheMeetingSounds = (RadioGroup) root.findViewById(R.id.rg_the_meeting_sounds);
        mSwichMultilingual = (SwitchCompat) root.findViewById(R.id.sc_multilingual_subtitle);
        mLanguagesChinese = (RadioButton) root.findViewById(R.id.rb_select_the_languages_c);
        mLanguagesEnglish = (RadioButton) root.findViewById(R.id.rb_select_the_languages_e);
        mSoundSOLO = (RadioButton) root.findViewById(R.id.rb_the_meeting_sounds_solo);
        mSoundMachine = (RadioButton) root.findViewById(R.id.rb_the_meeting_sounds_machine);
        // restore the saved state before the listeners are attached
        initViewStus();

        mRGSelectTheLanguages.setOnCheckedChangeListener((group, checkedId) -> {
            selectTheLanguages(checkedId);
        });
        mRGTheMeetingSounds.setOnCheckedChangeListener((group, checkedId) -> {
            selectTheMeetingSounds(checkedId);
        });
        // The subtitle switch only logs its state and stores nothing.
        mSwichMultilingual.setOnCheckedChangeListener((buttonView, isChecked) -> {
            swichMultilingual(isChecked);
        });
    }

    private void initViewStus() {
        // A stored language of 0 checks Chinese and 1 checks English, and any other value leaves
        // the group unchecked. The sound value maps the same way, with 0 for solo and 1 for
        // machine.
        if (SPUtil.getMultiLanguages(getContext().getApplicationContext()) == 0) {
            mRGSelectTheLanguages.check(mLanguagesChinese.getId());
        } else if (SPUtil.getMultiLanguages(getContext().getApplicationContext()) == 1) {
            mRGSelectTheLanguages.check(mLanguagesEnglish.getId());
        }

        if (SPUtil.getMultiLanguageSound(getContext().getApplicationContext()) == 0) {
            mRGTheMeetingSounds.check(mSoundSOLO.getId());
        } else if (SPUtil.getMultiLanguageSound(getContext().getApplicationContext()) == 1) {
            mRGTheMeetingSounds.check(mSoundMachine.getId());
        }
    }

    private void swichMultilingual(boolean isChecked) {
        XviewLog.ai("多语字幕 = " + isChecked);
    }

    /**
     * Writes 0 for solo and 1 for machine, the same values that initViewStus reads back.
     */
    private void selectTheMeetingSounds(int checkedId) {
        if (checkedId == R.id.rb_the_meeting_sounds_solo) {
            SPUtil.setMultiLanguageSound(getContext().getApplicationContext(), 0);
        } else if (checkedId == R.id.rb_the_meeting_sounds_machine) {
            SPUtil.setMultiLanguageSound(getContext().getApplicationContext(), 1);
        }
    }

    /**
     * Saves the index and sends the matching code. For example, picking English stores 1 and sends
     * multiLanguageIndexToStr(1).
     */
    private void selectTheLanguages(int checkedId) {
        if (checkedId == R.id.rb_select_the_languages_c) {
            SPUtil.setMultiLanguages(getContext().getApplicationContext(), 0);
            String lang = AppDataUtils.multiLanguageIndexToStr(0);
            ConfRequest.getInstance().updateLangcode(lang);
        } else if (checkedId == R.id.rb_select_the_languages_e) {
            SPUtil.setMultiLanguages(getContext().getApplicationContext(), 1);
            String lang = AppDataUtils.multiLanguageIndexToStr(1);
            ConfRequest.getInstance().updateLangcode(lang);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so updates are handled only while the dialog
        // is started. Because the subscriber is sticky, an update posted earlier is delivered as
        // soon as it registers.
        EventBus.getDefault().register(this);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dimAmount of 0 keeps the screen behind the dialog from being dimmed.
        params.dimAmount = 0;
        window.setAttributes(params);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMultiLanguageUpdate(ExtrasMsg msg){
        if (msg.getMsgType() == MessageType.MULTI_LANGUAGES_OUPDATE) {
            Bundle extras = msg.getExtras();
            if (extras != null) {
                // Missing keys fall back to user id 0 and code "zh".
                long userID = extras.getLong(MULTI_LANGUAGE_UPDATE_UID, 0);
                String langCode = extras.getString(MULTI_LANGUAGE_UPDATE_LANGUAGES, "zh");
                T.showShort(getContext().getApplicationContext(), "userID = " + userID + " l = " + langCode);
            }
            // Removing the handled message from the sticky store stops it from being shown again
            // on the next start. Messages of other types are not removed here.
            EventBus.getDefault().removeStickyEvent(msg);
        }
    }


}
