/*
 * Shows a remote PDF whose address comes from the "url" intent extra. The RemotePDFViewPager is
 * constructed with this activity as its DownloadFile.Listener, and the outcome arrives through the
 * callbacks below. onSuccess hides the progress bar, builds a PDFPagerAdapter and moves the pager
 * into the root layout. onFailure hides the bar and shows an error toast. onDestroy closes the
 * adapter only when one was created.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implementing CancelAdapt opts this activity out of AndroidAutoSize's screen adaptation.
 */
public class PdfActivity extends AppCompatActivity implements DownloadFile.Listener, CancelAdapt {

    @BindView(R.id.pb_bar)
    ProgressBar pb_bar;
    @BindView(R.id.remote_pdf_root)
    RelativeLayout pdf_root;
    @BindView(R.id.back_img)
    ImageView back_img;

    private String fileName;//pdf文件名


    private PDFPagerAdapter pdfAdapter;
    RemotePDFViewPager pdfViewPager;

    /**
     * initPdf overwrites this with the "url" extra before the pager is built, so this initial
     * value never reaches the pager.
     */
    private String pdfUrl = "http://203.0.113.10:6900/filebase/sample.pdf";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
        initPdf();
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);

    }

    public void initPdf() {
        pdfUrl = getIntent().getStringExtra("url");
        fileName = getIntent().getStringExtra("name");
        // The pager is not attached to the layout here; showPdf adds it only after a successful
        // download.
        pdfViewPager = new RemotePDFViewPager(this, pdfUrl, this);
        pdfViewPager.setId(R.id.pdfViewPager);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        pb_bar.setVisibility(View.GONE);
        // The adapter is built from the file name taken from the URL, not from destinationPath.
        pdfAdapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        pdfViewPager.setAdapter(pdfAdapter);
        showPdf();
    }

    @Override
    public void onFailure(Exception e) {
        pb_bar.setVisibility(View.GONE);
        ToastUtils.showDefaultToast(this, "数据加载错误");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    private void showPdf() {
        // Removes whatever the root holds, so the pager becomes its only child, filling the width
        // and wrapping its height.
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(pdfViewPager, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pdfAdapter is set only in onSuccess, so it is still null if the activity closes before a
        // download succeeds.
        if (pdfAdapter != null) {
            pdfAdapter.close();
        }
    }



}
