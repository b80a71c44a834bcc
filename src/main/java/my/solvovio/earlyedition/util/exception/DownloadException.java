package my.solvovio.earlyedition.util.exception;

/** A download that failed: the server did not answer 200, or the connection broke. */
public class DownloadException extends Exception {
}
