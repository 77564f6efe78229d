package com.weldazo.hrstudio.records;

import com.rajat.pdfviewer.PdfRendererView;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The PDF viewer's renderer for the tests: android.graphics.pdf.PdfRenderer is native and its file descriptors
 * can't be opened on this JVM, so the view keeps the file it was given instead of drawing its pages. Set for every
 * test in src/test/resources/robolectric.properties: one configuration keeps one sandbox, so the tests share the
 * stub server that AppHost starts once per JVM.
 */
@Implements(PdfRendererView.class)
public class ShadowPdfRendererView extends ShadowViewGroup {

    public File file;

    @Implementation
    protected void initWithFile(File file) {
        this.file = file;
    }
}
