/*
 * Checks the installed security providers for an algorithm name under a service type such as
 * Cipher, comparing without regard to case. It logs the full available list at debug level when
 * the name is absent.
 */
package crypto;

import java.security.Security;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlgorithmAvailability {
    private static Logger logger = LoggerFactory.getLogger(AlgorithmAvailability.class);

    public static boolean isAlgorithmAvailable(String service, String algorithm) {
        // An unknown service type yields an empty set, so the answer is false.
        Set<String> algorithms = Security.getAlgorithms(service);
        for (String available : algorithms) {
            if (available.equalsIgnoreCase(algorithm)) {
                return true;
            }
        }
        logger.debug("{} is NOT available for {}. Algorithms available from underlying JCE: {}", algorithm, service, algorithms);
        return false;
    }
}
