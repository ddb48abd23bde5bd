/*
 * Shows a local document inside a TbsReaderView. The title and filePath come in as route extras.
 * init puts the reader into the layout's frame, takes the extension from the path and opens the
 * file only if the reader accepts that type, and otherwise shows a toast. The title is used only
 * for the app bar.
 */
package com.allera.life.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.ui.binding.ReaderBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allera.life.widget.AppBar;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

@Route(path = "/app/reader")
public final class ReaderActivity extends BaseActivity implements TbsReaderView.ReaderCallback {
    @Autowired
    public String title = "";
    @Autowired
    public String filePath = "";
    /**
     * Created in init and stopped in onDestroy.
     */
    public TbsReaderView readerView;
    public ReaderBinding binding;

    @Override
    public void init() {
        readerView = new TbsReaderView(this, this);
        binding.frameLayout.addView(readerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (filePath.contains(".")) {
            // The extension is the text after the last dot, so "docs/a.report.pdf" gives "pdf". A
            // dot only in a folder name, as in "dir.v2/file", gives "v2/file", and a trailing dot
            // gives "".
            String extName = filePath.substring(filePath.lastIndexOf('.') + 1);
            // Nothing is opened unless preOpen accepts this extension.
            if (readerView.preOpen(extName, false)) {
                Bundle bundle = new Bundle();
                bundle.putString("filePath", filePath);
                // The temp path is an orderExport folder under the app's private files directory.
                bundle.putString("tempPath", new File(getFilesDir(), "orderExport").getPath());
                readerView.openFile(bundle);
                return;
            }
        }
        // A file without an extension, or of a type the reader does not take, is reported.
        showToast("暂不支持打开该类型的文件");
    }

    @Override
    public void onCallBackAction(Integer action, Object arg1, Object arg2) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        readerView.onStop();
    }

    @Override
    public AppBar getAppBar() {
        AppBar appBar = new AppBar(this);
        appBar.setTitle(title);
        return appBar;
    }

    @Override
    public View createContentView() {
        // init adds the reader to binding.frameLayout, so this method must run before init.
        binding = ReaderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
