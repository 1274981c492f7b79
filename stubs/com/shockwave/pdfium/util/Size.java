/* Part of the stand-in for the Pdfium renderer (stubs/com/shockwave/pdfium, see PdfiumCore). */
package com.shockwave.pdfium.util;

public class Size {
    private final int width, height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
