/*
 * Builds one ordered set of signal ids from the arguments and reuses it for every id-based step:
 * the configuration lookups, both policy checks and the proxy registration. All output for those
 * steps therefore follows the same id order. The distraction and button listeners take no ids and
 * print every change their sources report. After everything is registered, main waits on standard
 * input so the callbacks can keep printing until that input ends.
 */
package com.zalnera.vil.example;

import android.swedspot.scs.SCSDataListener;
import android.swedspot.scs.data.SCSData;
import android.swedspot.sdp.configuration.Configuration;

import com.zalnera.vil.configuration.ConfigurationFactory;
import com.zalnera.vil.distraction.DriverDistractionFactory;
import com.zalnera.vil.distraction.DriverDistractionLevel;
import com.zalnera.vil.distraction.DriverDistractionListener;
import com.zalnera.vil.distraction.LightMode;
import com.zalnera.vil.distraction.StealthMode;
import com.zalnera.vil.keys.HardwareButtonControllerFactory;
import com.zalnera.vil.keys.HardwareButtonListener;
import com.zalnera.vil.keys.Key;
import com.zalnera.vil.policy.Authorizations;
import com.zalnera.vil.policy.AutomotiveCertificate;
import com.zalnera.vil.policy.PolicyEnforcementFactory;
import com.zalnera.vil.policy.impl.AclPolicyEnforcement;
import com.zalnera.vil.proxy.VilSignalProxyFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows the library in use: looks up signals, asks both policies about a sample certificate, and
 * prints what the driver distraction node, the steering-wheel buttons and the signal proxy deliver
 * until standard input ends.
 */
public final class VilExample {

    /**
     * The certificate that the shipped acl.properties has an entry for.
     */
    private static final byte[] SAMPLE_CERTIFICATE = "VIL-SAMPLE".getBytes(StandardCharsets.US_ASCII);

    /**
     * The private constructor leaves only the static entry point; no instance is ever made.
     */
    private VilExample() {
    }

    /**
     * @param args signal ids; 513 514 515 516 when none are given
     */
    public static void main(String[] args) throws IOException {
        // A LinkedHashSet drops repeated ids but keeps the order in which they were first seen. So
        // the arguments 514 513 514 give the ids 514 and 513, in that order, for every later loop.
        Set<Integer> ids = new LinkedHashSet<Integer>();
        // The four defaults apply only when no argument at all is given; a single argument
        // replaces all of them.
        for (String arg : args.length > 0 ? List.of(args) : List.of("513", "514", "515", "516")) {
            // Integer.valueOf throws NumberFormatException for an argument that is not a decimal
            // int, which ends main before anything is printed.
            ids.add(Integer.valueOf(arg));
        }

        // One configuration is fetched and shared by every lookup in the loop below.
        Configuration configuration = ConfigurationFactory.getConfiguration();
        for (int id : ids) {
            try {
                // The unit is looked up first, so for an id that is not configured getUnit throws
                // before getSignalInformation runs. ConfigurationFactoryTest shows that
                // getSignalInformation returns null for such an id, so calling getName on it would
                // otherwise fail.
                System.out.println("Signal " + id + ": unit " + configuration.getUnit(id) + ", data type "
                        + configuration.getDataType(id) + ", " + configuration.getSignalInformation(id).getName());
            } catch (IllegalArgumentException e) {
                // Printing the message and moving on lets an unknown id report itself without
                // stopping the remaining ids.
                System.out.println(e.getMessage());
            }
        }

        // Both policies below are asked about this same certificate, so their answers can be
        // compared line by line.
        AutomotiveCertificate certificate = new AutomotiveCertificate(SAMPLE_CERTIFICATE);
        // In PolicyEnforcementFactoryTest the factory policy answers true to everything.
        // AclPolicyEnforcementTest shows the ACL policy giving this sample certificate only some
        // rights, which differ per id.
        printAuthorizations("Policy factory", PolicyEnforcementFactory.getInstance().getAuthorizations(certificate), ids);
        printAuthorizations("ACL policy", AclPolicyEnforcement.getInstance().getAuthorizations(certificate), ids);

        // addListener hands back the current level, which is printed once below so the starting
        // value shows before any change arrives.
        DriverDistractionLevel level = DriverDistractionFactory.getInstance().addListener(new DriverDistractionListener() {
            @Override
            public void levelChanged(DriverDistractionLevel newLevel) {
                System.out.println("Driver distraction level: " + newLevel.getLevel());
            }

            @Override
            public void lightModeChanged(LightMode lightMode) {
                System.out.println("Light mode: " + lightMode);
            }

            @Override
            public void stealthModeChanged(StealthMode stealthMode) {
                System.out.println("Stealth mode: " + stealthMode);
            }
        });
        System.out.println("Driver distraction level: " + level.getLevel());

        // Nothing is returned or kept here; presses are seen only through the listener's
        // callbacks.
        HardwareButtonControllerFactory.getInstance().addListener(new HardwareButtonListener() {
            @Override
            public void onPressed(Key key) {
                System.out.println("Button pressed: " + key);
            }

            @Override
            public void onLongPressed(Key key) {
                System.out.println("Button long pressed: " + key);
            }
        });

        VilSignalProxyFactory.getInstance().register(new SCSDataListener() {
            @Override
            public SCSData request(int dataId) {
                // Returning null means this listener never supplies a value when one is asked of
                // it.
                return null;
            }

            @Override
            public void receive(int dataId, SCSData data) {
                // The value's bytes print as lowercase hex pairs, so a one-byte value of 3 shows
                // as 03 and a two-byte value of -2 as fffe.
                System.out.println("Signal " + dataId + " arrived: " + HexFormat.of().formatHex(data.getData()));
            }
        }, ids);

        System.out.println("Listening; end the input (Ctrl-D) to stop.");
        // read blocks until a byte or the end of input arrives, and each byte is thrown away. Only
        // -1, the end of the stream, leaves the loop and lets main return.
        while (System.in.read() != -1) {
            // Runs until standard input ends.
        }
    }

    /**
     * Prints one line per id, in set order, with both the read and the write answer of the given
     * policy.
     */
    private static void printAuthorizations(String policy, Authorizations authorizations, Set<Integer> ids) {
        for (int id : ids) {
            System.out.println(policy + ", signal " + id + ": read " + authorizations.isReadAllowed(id)
                    + ", write " + authorizations.isWriteAllowed(id));
        }
    }
}
