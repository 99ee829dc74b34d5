package crypto;

import java.security.Security;
import java.util.Set;

import sc.a_2;
import sc.b_2;

public class AlgorithmAvailability {
    private static a_2 logger = b_2.i(AlgorithmAvailability.class);

    /**
     * Compares names ignoring case against every algorithm the installed JCE providers list for
     * the service; a miss is logged with the full list.
     */
    public static boolean isAlgorithmAvailable(String service, String algorithm) {
        Set<String> algorithms = Security.getAlgorithms(service);
        for (String available : algorithms) {
            if (available.equalsIgnoreCase(algorithm)) {
                return true;
            }
        }
        logger.c("{} is NOT available for {}. Algorithms available from underlying JCE: {}", algorithm, service, algorithms);
        return false;
    }
}
