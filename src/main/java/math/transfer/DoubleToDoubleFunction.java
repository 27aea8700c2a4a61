package math.transfer;

/**
 * A function from one double to another (a colour-space transfer curve).
 */
public interface DoubleToDoubleFunction {
    double invoke(double x);
}
