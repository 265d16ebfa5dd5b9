// Stand-in for PDFViewPager's DownloadFile (es.voghdev.pdfviewpager.library.remote), written for this project.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    /** Download events, delivered on the main thread. */
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
