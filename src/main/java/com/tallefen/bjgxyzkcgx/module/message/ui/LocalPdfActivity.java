package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class LocalPdfActivity extends AppCompatActivity {

    private String pdfPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfPath = getIntent().getStringExtra("path");
        // The pager is built from the "path" extra and set as the whole content view, so no layout
        // resource is inflated here.
        PDFViewPager pdfViewPager = new PDFViewPager(this, pdfPath);
        setContentView(pdfViewPager);
        ButterKnife.bind(this);

        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
    }
}
