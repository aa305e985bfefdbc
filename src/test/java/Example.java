/*
 * Runs the exception handler once by hand with console logging, reporting a sample failure.
 */
import common.handlers.ExceptionHandler;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

public class Example {
    public static void main(String[] args) {
        BasicConfigurator.configure();
        new ExceptionHandler("Example", Logger.getLogger("Example")).Handle("Order failed", new IllegalStateException("no stock"));
    }
}
