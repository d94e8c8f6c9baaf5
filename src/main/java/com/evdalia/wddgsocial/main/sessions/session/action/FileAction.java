/*
 * Lets the user pick a file in a browser screen and sends it as a file message in the current
 * session. onClick opens the browser, and the picked path comes back through onActivityResult.
 */
package com.evdalia.wddgsocial.main.sessions.session.action;

import android.content.Intent;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.business.session.actions.BaseAction;
import com.evdalia.wddgsocial.main.sessions.file.browser.FileBrowserActivity;

import java.io.File;

public class FileAction extends BaseAction {

    public FileAction() {
        // Supplies the icon and label that the input panel shows for this action.
        super(R.drawable.message_plus_file_selector, R.string.input_panel_file);
    }

    @Override
    public void onClick() {
        chooseFile();
    }

    private void chooseFile() {
        // makeRequestCode(3) gives the request code the browser is started with; its answer comes
        // back in onActivityResult.
        FileBrowserActivity.startActivityForResult(getActivity(), makeRequestCode(3));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            // The path comes from the EXTRA_DATA_PATH extra, and the file's own name becomes the
            // message's display name; the message goes to this action's account and session type.
            String filePath = data.getStringExtra("EXTRA_DATA_PATH");
            File file = new File(filePath);
            IMMessage message = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName());
            sendMessage(message);
        }
    }
}
