/*
 * Reads a PDF file path from the "path" intent extra and shows it in a PDFViewPager that fills the
 * whole screen, with a white status bar. The pager's adapter is closed when the activity is
 * destroyed.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

public class LocalPdfActivity extends AppCompatActivity {

    private String pdfPath;
    private PDFViewPager pdfViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfPath = getIntent().getStringExtra("path");
        pdfViewPager = new PDFViewPager(this, pdfPath);
        setContentView(pdfViewPager);
        ButterKnife.bind(this);

        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
    }

    @Override
    protected void onDestroy() {
        ((PDFPagerAdapter) pdfViewPager.getAdapter()).close();
        super.onDestroy();
    }
}
