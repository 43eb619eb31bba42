/*
 * Holds a fixed table of vehicle and display signal definitions keyed by integer signal id, and
 * answers the Configuration interface's lookups from that table. The static block fills one shared
 * HashMap while the class initializes. Continuous entries carry a value range and a scale factor;
 * discrete entries carry a list of value and label pairs. One instance is created eagerly and
 * handed out by getInstance, and every query reads the same map, so callers see the same
 * definitions whichever reference they hold. Unknown ids are handled in different ways: some
 * lookups throw, one returns null, and one just reports absence.
 */
package com.zalnera.vil.configuration;

import android.swedspot.scs.SignalInfo;
import android.swedspot.scs.data.DataType;
import android.swedspot.scs.data.SCSData;
import android.swedspot.scs.data.SCSShort;
import android.swedspot.scs.data.Uint32;
import android.swedspot.scs.data.Uint8;
import android.swedspot.sdp.configuration.Configuration;
import android.swedspot.sdp.util.Tuple;

import com.zalnera.vil.signal.ContinuosSignalInfo;
import com.zalnera.vil.signal.DiscreteSignalInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation for Configuration.
 * 
 * Each signal is defined by a unique signal id, a name, a description, a batch
 * time in milliseconds, a unit, a {@link DataType} and either a value range with
 * a scale factor (continuous signals) or a list of possible values (discrete
 * signals).
 */
public final class SignalsConfigurationImpl implements Configuration {
    /**
     * Only printConfig writes through this logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SignalsConfigurationImpl.class);

    /**
     * Static fields initialize in textual order, so this instance is built before CONFIG_INFO
     * exists. That works because the constructor is empty; a constructor that read CONFIG_INFO
     * would see null here.
     */
    private static Configuration instance = new SignalsConfigurationImpl();

    /**
     * Maps signal id to its definition. The static block below is the only code that writes to it,
     * and Java class initialization makes those writes visible to every thread that later uses the
     * class. Because this is a HashMap, iteration and toString order follow hashing, not ascending
     * id.
     */
    private static final Map<Integer, SignalInfo> CONFIG_INFO = new HashMap<Integer, SignalInfo>();
    /**
     * 4 * 1024 * 1024 is computed in int arithmetic as 4,194,304 and then widened to long. A
     * larger product above 2,147,483,647 would overflow in int before widening unless one operand
     * were a long literal.
     */
    private static final long MAXIMUM_SDP_PAYLOAD = 4 * 1024 * 1024;

    static {
        // The ContinuosSignalInfo arguments are, in order: name, description, batch time in
        // milliseconds, unit string, DataType, minimum, maximum and scale factor. Map.put replaces
        // any earlier entry with the same id, so reusing an id below silently discards the earlier
        // definition instead of failing.
        CONFIG_INFO.put(257, new ContinuosSignalInfo(
                "Retarder Selection, non-engine",
                "The Retarder Selection, non-engine is the position of the driver's selector for retarders "
                        + "that are not part of the engine system, expressed as percent and determined by the ratio "
                        + "of current position to the maximum possible position. The physical device may be a lever, "
                        + "rotary dial, combination of switches, or other device that the driver can use to select the "
                        + "type or amount of retardation needed.", 100L, "PERCENT", DataType.FLOAT, 0.0, 100.0, 0.4));

        // This entry uses the SHORT type with a scale factor of 1.0, where the FLOAT percent
        // signals around it use 0.4.
        CONFIG_INFO.put(258, new ContinuosSignalInfo("Actual Retarder - Percent Torque",
                "Actual braking torque of the retarder as a percent of retarder configuration reference torque SPN 556.",
                100L, "PERCENT", DataType.SHORT, 0.0, 100.0, 1.0));

        // An empty string is passed where no description is given, so the description argument is
        // never null in this table.
        CONFIG_INFO.put(260,
                new ContinuosSignalInfo("Accelerator pedal position 1", "", 50L, "PERCENT",
                        DataType.FLOAT, 0.0, 100.0, 0.4));

        // The maximum here is 125.0 rather than 100.0, with the UINT8 type and a scale factor of
        // 1.0.
        CONFIG_INFO.put(261,
                new ContinuosSignalInfo("Engine Percent Load At Current Speed", "", 50L, "PERCENT",
                        DataType.UINT8, 0.0, 125.0, 1.0));

        // This is one of the shortest batch times in the table, 20 ms. The scale factor 0.125
        // equals 1/8.
        CONFIG_INFO.put(262, new ContinuosSignalInfo("Engine speed", "", 20L,
                "REVOLUTIONS_PER_MINUTE", DataType.FLOAT, 0.0, 10000.0, 0.125));

        CONFIG_INFO.put(263, new ContinuosSignalInfo("Actual Engine - Percent Torque", "", 20L,
                "PERCENT", DataType.SHORT, 0.0, 100.0, 1.0));

        // The values are SCSShort because both gear signals declare DataType.SHORT. Each tuple
        // pairs a raw value with its display label: the codes run from -2 to 7, 0 is labelled
        // Neutral, and 251 is labelled Park.
        List<Tuple<SCSData, String>> cgValueList = new ArrayList<Tuple<SCSData, String>>();
        cgValueList.add(new Tuple<SCSData, String>(new SCSShort((short) -2), "-2"));
        cgValueList.add(new Tuple<SCSData, String>(new SCSShort((short) -1), "-1"));
        cgValueList.add(new Tuple<SCSData, String>(new SCSShort((short) 0), "Neutral"));
        cgValueList.add(new Tuple<SCSData, String>(new SCSShort((short) 1), "1"));
        cgValueList.add(new Tuple<SCSData, String>(new SCSShort((short) 2), "2"));
        cgValueList.add(new Tuple<SCSData, String>(new SCSShort((short) 3), "3"));
        cgValueList.add(new Tuple<SCSData, String>(new SCSShort((short) 4), "4"));
        cgValueList.add(new Tuple<SCSData, String>(new SCSShort((short) 5), "5"));
        cgValueList.add(new Tuple<SCSData, String>(new SCSShort((short) 6), "6"));
        cgValueList.add(new Tuple<SCSData, String>(new SCSShort((short) 7), "7"));
        // 251 lies inside the short range of -32768 to 32767, so the (short) cast keeps the value
        // unchanged.
        cgValueList.add(new Tuple<SCSData, String>(new SCSShort((short) 251), "Park"));
        // The DiscreteSignalInfo arguments are, in order: name, description, batch time in
        // milliseconds, unit string, DataType and the list of value and label tuples.
        CONFIG_INFO.put(264, new DiscreteSignalInfo("Current Gear", "", 100L, "UNITLESS",
                DataType.SHORT, cgValueList));

        // The same list object built for id 264 is passed again here, so both gear signals receive
        // one shared list instance.
        CONFIG_INFO.put(265, new DiscreteSignalInfo("Selected Gear", "", 100L, "UNITLESS",
                DataType.SHORT, cgValueList));

        // This entry uses DataType.DOUBLE with a 1000 ms batch time. The numbers 0.0, 4211081.215
        // and 0.001 are its minimum, maximum and scale factor.
        CONFIG_INFO.put(266,
                new ContinuosSignalInfo("High resolution engine total fuel used", "", 1000L,
                        "LITER", DataType.DOUBLE, 0.0, 4211081.215, 0.001));

        // The values are Uint8 because the signal declares DataType.UINT8. Codes 0 to 3 cover the
        // engaged states plus Error and Not available.
        List<Tuple<SCSData, String>> ptoeValueList = new ArrayList<Tuple<SCSData, String>>();
        ptoeValueList.add(new Tuple<SCSData, String>(new Uint8(0), "No PTO drive is engaged"));
        ptoeValueList.add(new Tuple<SCSData, String>(new Uint8(1), "At least one PTO drive is engaged"));
        ptoeValueList.add(new Tuple<SCSData, String>(new Uint8(2), "Error"));
        ptoeValueList.add(new Tuple<SCSData, String>(new Uint8(3), "Not available"));
        CONFIG_INFO.put(268, new DiscreteSignalInfo("At least one PTO (power takeoff) engaged", "",
                100L, "ENUMERATION", DataType.UINT8, ptoeValueList));

        // The lists for ids 270 and 271 have the same four codes, 0 to 3, but each signal gets its
        // own list object. Only the two gear signals share one.
        List<Tuple<SCSData, String>> dsValueList = new ArrayList<Tuple<SCSData, String>>();
        dsValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Diagnostics is not supported"));
        dsValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Diagnostics is supported"));
        dsValueList.add(new Tuple<SCSData, String>(new Uint8(2), "Reserved"));
        dsValueList.add(new Tuple<SCSData, String>(new Uint8(3), "Don't care"));
        CONFIG_INFO.put(270, new DiscreteSignalInfo("Diagnostics supported", "", 10000L,
                "ENUMERATION", DataType.UINT8, dsValueList));

        List<Tuple<SCSData, String>> rsValueList = new ArrayList<Tuple<SCSData, String>>();
        rsValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Request is not supported"));
        rsValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Request is supported"));
        rsValueList.add(new Tuple<SCSData, String>(new Uint8(2), "Reserved"));
        rsValueList.add(new Tuple<SCSData, String>(new Uint8(3), "Don't care"));
        CONFIG_INFO.put(271, new DiscreteSignalInfo("Requests supported", "", 10000L,
                "ENUMERATION", DataType.UINT8, rsValueList));

        List<Tuple<SCSData, String>> rwcValueList = new ArrayList<Tuple<SCSData, String>>();
        rwcValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Inside bus"));
        rwcValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Outside bus"));
        rwcValueList.add(new Tuple<SCSData, String>(new Uint8(2), "Error"));
        rwcValueList.add(new Tuple<SCSData, String>(new Uint8(3), "Not available"));
        CONFIG_INFO.put(273, new DiscreteSignalInfo("Ramp/wheel chairlift status",
                "Signal which indicates the actual position of the ramp/wheel chair lift.", 100L,
                "ENUMERATION", DataType.UINT8, rwcValueList));

        // This list has sixteen entries, covering every code from 0 to 15. Codes 3 through 13 all
        // carry the same label, 14 is Error and 15 is Not available.
        List<Tuple<SCSData, String>> podValueList = new ArrayList<Tuple<SCSData, String>>();
        podValueList.add(new Tuple<SCSData, String>(new Uint8(0), "At least 1 door is open"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Closing last door"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(2), "All doors closed"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(3), "Not defined"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(4), "Not defined"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(5), "Not defined"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(6), "Not defined"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(7), "Not defined"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(8), "Not defined"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(9), "Not defined"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(10), "Not defined"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(11), "Not defined"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(12), "Not defined"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(13), "Not defined"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(14), "Error"));
        podValueList.add(new Tuple<SCSData, String>(new Uint8(15), "Not available"));
        CONFIG_INFO.put(274, new DiscreteSignalInfo(
                "Position of doors",
                "Signal which indicates the actual position of the doors.",
                100L, "ENUMERATION", DataType.UINT8, podValueList));

        // This uses the same four-code pattern as the other status enumerations: two states, then
        // Error at 2 and Not available at 3.
        List<Tuple<SCSData, String>> s2odValueList = new ArrayList<Tuple<SCSData, String>>();
        s2odValueList.add(new Tuple<SCSData, String>(new Uint8(0), "All bus doors disabled"));
        s2odValueList.add(new Tuple<SCSData, String>(new Uint8(1), "At least 1 bus door enabled"));
        s2odValueList.add(new Tuple<SCSData, String>(new Uint8(2), "Error"));
        s2odValueList.add(new Tuple<SCSData, String>(new Uint8(3), "Not available"));
        CONFIG_INFO.put(275, new DiscreteSignalInfo("Status 2 of doors",
                "Composite indication of all bus door statuses. Enabled means the bus doors are able to be automatically opened or closed.", 100L,
                "ENUMERATION", DataType.UINT8, s2odValueList));

        CONFIG_INFO.put(276, new ContinuosSignalInfo("Aftertreatment 1 Diesel Exhaust Fluid Tank 1 Level", "Ratio of volume of diesel exhaust fluid to the total volume of diesel exhaust fluid storage container.", 1000L, "PERCENT", DataType.FLOAT, 0.0, 100.0, 0.4));

        CONFIG_INFO.put(277, new ContinuosSignalInfo("Bellow Pressure Front Axle Left",
                "Used for bellow pressure information.", 100L, "KILOPASCAL", DataType.FLOAT, 0.0,
                10000.0, 0.1));

        CONFIG_INFO.put(278, new ContinuosSignalInfo("Bellow Pressure Front Axle Right",
                "Used for bellow pressure information.", 100L, "KILOPASCAL", DataType.FLOAT, 0.0,
                10000.0, 0.1));

        CONFIG_INFO.put(279, new ContinuosSignalInfo("Bellow Pressure Rear Axle Left",
                "Used for bellow pressure information.", 100L, "KILOPASCAL", DataType.FLOAT, 0.0,
                10000.0, 0.1));

        CONFIG_INFO.put(280, new ContinuosSignalInfo("Bellow Pressure Rear Axle Right",
                "Used for bellow pressure information.", 100L, "KILOPASCAL", DataType.FLOAT, 0.0,
                10000.0, 0.1));

        // A two-value enumeration: 0 means no motion detected and 1 means motion detected. Its 50
        // ms batch time is shorter than most discrete signals here.
        List<Tuple<SCSData, String>> vmValueList = new ArrayList<Tuple<SCSData, String>>();
        vmValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Vehicle motion not detected"));
        vmValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Vehicle motion detected"));
        CONFIG_INFO.put(282, new DiscreteSignalInfo("Vehicle motion",
                "Indicates whether motion of the vehicle is detected or not.", 50L,
                "ENUMERATION", DataType.UINT8, vmValueList));

        // The codes are not contiguous: 4 and 5 have no entry, and Error and Not available sit at
        // 6 and 7. A raw value of 4 or 5 therefore matches no label in this list.
        List<Tuple<SCSData, String>> d1wsValueList = new ArrayList<Tuple<SCSData, String>>();
        d1wsValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Rest"));
        d1wsValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Driver available"));
        d1wsValueList.add(new Tuple<SCSData, String>(new Uint8(2), "Work"));
        d1wsValueList.add(new Tuple<SCSData, String>(new Uint8(3), "Drive"));
        d1wsValueList.add(new Tuple<SCSData, String>(new Uint8(6), "Error"));
        d1wsValueList.add(new Tuple<SCSData, String>(new Uint8(7), "Not available"));
        CONFIG_INFO.put(283, new DiscreteSignalInfo("Driver 1 working state",
                "State of work of the driver.", 50L, "ENUMERATION", DataType.UINT8, d1wsValueList));

        // This list has the same content as the Driver 1 list but is a separate object, so the two
        // can be edited independently.
        List<Tuple<SCSData, String>> d2wsValueList = new ArrayList<Tuple<SCSData, String>>();
        d2wsValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Rest"));
        d2wsValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Driver available"));
        d2wsValueList.add(new Tuple<SCSData, String>(new Uint8(2), "Work"));
        d2wsValueList.add(new Tuple<SCSData, String>(new Uint8(3), "Drive"));
        d2wsValueList.add(new Tuple<SCSData, String>(new Uint8(6), "Error"));
        d2wsValueList.add(new Tuple<SCSData, String>(new Uint8(7), "Not available"));
        CONFIG_INFO.put(284, new DiscreteSignalInfo("Driver 2 working state",
                "State of work of the driver.", 50L, "ENUMERATION", DataType.UINT8, d2wsValueList));

        // A two-value enumeration, 0 meaning no overspeed and 1 meaning overspeed.
        List<Tuple<SCSData, String>> voValueList = new ArrayList<Tuple<SCSData, String>>();
        voValueList.add(new Tuple<SCSData, String>(new Uint8(0), "No overspeed"));
        voValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Overspeed"));
        CONFIG_INFO.put(285, new DiscreteSignalInfo(
                "Vehicle overspeed",
                "Indicates whether the vehicle is exceeding the legal speed limit set in the tachograph.",
                50L, "ENUMERATION", DataType.UINT8, voValueList));

        // The card presence lists for drivers 1 and 2 are built separately even though their
        // labels are identical.
        List<Tuple<SCSData, String>> dc1ValueList = new ArrayList<Tuple<SCSData, String>>();
        dc1ValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Card not present"));
        dc1ValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Card present"));
        CONFIG_INFO.put(286, new DiscreteSignalInfo("Driver 1 card",
                "Indicates the presence of a driver card.", 50L, "ENUMERATION", DataType.UINT8, dc1ValueList));

        List<Tuple<SCSData, String>> dc2ValueList = new ArrayList<Tuple<SCSData, String>>();
        dc2ValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Card not present"));
        dc2ValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Card present"));
        CONFIG_INFO.put(287, new DiscreteSignalInfo("Driver 2 card",
                "Indicates the presence of a driver card.", 50L, "ENUMERATION", DataType.UINT8, dc2ValueList));

        // Codes 0 to 6 describe the time states, then the list jumps to 14 for Error and 15 for
        // Not available. Codes 7 to 13 have no entry. The 20 ms batch time matches the engine
        // speed entries.
        List<Tuple<SCSData, String>> dtsValueList = new ArrayList<Tuple<SCSData, String>>();
        dtsValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Normal"));
        dtsValueList.add(new Tuple<SCSData, String>(new Uint8(1), "15 min bef. 4 h 30 min"));
        dtsValueList.add(new Tuple<SCSData, String>(new Uint8(2), "4 h 30 min reached"));
        dtsValueList.add(new Tuple<SCSData, String>(new Uint8(3), "15 min bef. 9 h"));
        dtsValueList.add(new Tuple<SCSData, String>(new Uint8(4), "9 h reached"));
        dtsValueList.add(new Tuple<SCSData, String>(new Uint8(5), "15 min bef. 16 h"));
        dtsValueList.add(new Tuple<SCSData, String>(new Uint8(6), "16h reached"));
        dtsValueList.add(new Tuple<SCSData, String>(new Uint8(14), "Error"));
        dtsValueList.add(new Tuple<SCSData, String>(new Uint8(15), "Not available"));
        CONFIG_INFO
                .put(
                        288,
                        new DiscreteSignalInfo(
                                "Driver 1 time rel. states",
                                "Indicates if the driver approaches or exceeds working time limits (or other limits).",
                                20L, "ENUMERATION", DataType.UINT8, dtsValueList));

        // This is a separate copy of the Driver 1 time state codes: 0 to 6, then 14 and 15.
        List<Tuple<SCSData, String>> dts2ValueList = new ArrayList<Tuple<SCSData, String>>();
        dts2ValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Normal"));
        dts2ValueList.add(new Tuple<SCSData, String>(new Uint8(1), "15 min bef. 4 h 30 min"));
        dts2ValueList.add(new Tuple<SCSData, String>(new Uint8(2), "4 h 30 min reached"));
        dts2ValueList.add(new Tuple<SCSData, String>(new Uint8(3), "15 min bef. 9 h"));
        dts2ValueList.add(new Tuple<SCSData, String>(new Uint8(4), "9 h reached"));
        dts2ValueList.add(new Tuple<SCSData, String>(new Uint8(5), "15 min bef. 16 h"));
        dts2ValueList.add(new Tuple<SCSData, String>(new Uint8(6), "16h reached"));
        dts2ValueList.add(new Tuple<SCSData, String>(new Uint8(14), "Error"));
        dts2ValueList.add(new Tuple<SCSData, String>(new Uint8(15), "Not available"));
        CONFIG_INFO
                .put(
                        289,
                        new DiscreteSignalInfo(
                                "Driver 2 time rel. states",
                                "Indicates if the driver approaches or exceeds working time limits (or other limits).",
                                20L, "ENUMERATION", DataType.UINT8, dts2ValueList));

        // A two-value enumeration, 0 meaning Forward and 1 meaning Reverse.
        List<Tuple<SCSData, String>> diValueList = new ArrayList<Tuple<SCSData, String>>();
        diValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Forward"));
        diValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Reverse"));
        CONFIG_INFO.put(290, new DiscreteSignalInfo("Direction indicator",
                "Indicates the direction of the vehicle.", 50L, "ENUMERATION", DataType.UINT8, diValueList));

        // A two-value enumeration, 0 meaning normal performance and 1 meaning performance
        // analysis.
        List<Tuple<SCSData, String>> tpValueList = new ArrayList<Tuple<SCSData, String>>();
        tpValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Normal performance"));
        tpValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Performance analysis"));
        CONFIG_INFO
                .put(
                        291,
                        new DiscreteSignalInfo(
                                "Tachograph performance",
                                "Indicates the tachograph performance; including electronic or mechanical analysis, instrument analysis, speed sensor analysis, mass storage analysis, and printer analysis.",
                                50L, "ENUMERATION", DataType.UINT8, tpValueList));

        // A two-value enumeration, 0 meaning no handling information and 1 meaning handling
        // information is present.
        List<Tuple<SCSData, String>> hiValueList = new ArrayList<Tuple<SCSData, String>>();
        hiValueList.add(new Tuple<SCSData, String>(new Uint8(0), "No handling information"));
        hiValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Handling information"));
        CONFIG_INFO
                .put(
                        292,
                        new DiscreteSignalInfo(
                                "Handling information",
                                "Indicates that handling information is present. Information could include 'no printer paper', 'no driver card', etc.",
                                50L, "ENUMERATION", DataType.UINT8, hiValueList));

        // A two-value enumeration, 0 meaning no tachograph event and 1 meaning a tachograph event.
        List<Tuple<SCSData, String>> seValueList = new ArrayList<Tuple<SCSData, String>>();
        seValueList.add(new Tuple<SCSData, String>(new Uint8(0), "No tachogr. Event"));
        seValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Tachogr. Event"));
        CONFIG_INFO
                .put(
                        293,
                        new DiscreteSignalInfo(
                                "System event",
                                "Indicates that a tachograph event has occurred. "
                                        + "This may include power supply interruption, interruption of the speed sensor, incorrect data on the driver card, "
                                        + "driving without a driver card, illegal removal of a driver card, insertion of a driver card during driving, and time adjustment.",
                                50L, "ENUMERATION", DataType.UINT8, seValueList));

        // The scale factor 0.00390625 equals 1/256. The range is 0 to 300 in KILOMETERS_PER_HOUR.
        CONFIG_INFO.put(294, new ContinuosSignalInfo("Tachograph vehicle speed",
                "Speed of the vehicle registered by the tachograph.", 50L, "KILOMETERS_PER_HOUR", DataType.FLOAT,
                0.0, 300.0, 0.00390625));

        // This is an integer UINT32 type with a scale factor of 10.0, a 200000.0 maximum and a
        // 10000 ms batch time, the longest used here next to the diagnostics flags.
        CONFIG_INFO.put(295, new ContinuosSignalInfo("Gross Combination Vehicle Weight",
                "The total weight of the truck and all attached trailers.", 10000L, "KILOGRAMS", DataType.UINT32, 0.0,
                200000.0, 10.0));

        // This is a UINT16 type with a maximum of 2040.0 and a scale factor of 8.0. The same
        // numbers are repeated for circuit #2 below.
        CONFIG_INFO.put(296, new ContinuosSignalInfo("Service Brake Air Pressure Circuit #1",
                "The pneumatic pressure in the service brake circuit or reservoir #1.", 1000L,
                "KILOPASCAL", DataType.UINT16, 0.0, 2040.0, 8.0));

        CONFIG_INFO.put(297, new ContinuosSignalInfo("Service Brake Air Pressure Circuit #2",
                "The pneumatic pressure in the service brake circuit or reservoir #2.", 1000L,
                "KILOPASCAL", DataType.UINT16, 0.0, 2040.0, 8.0));

        // This is the only range that starts below zero as a signed INTEGER: -5e5 to 5e5 means
        // -500000 to 500000, which allows the negative distances its description mentions.
        CONFIG_INFO.put(298, new ContinuosSignalInfo("Service distance",
                "The distance which can be travelled by the vehicle before the next service inspection is required. " +
                        "A negative distance is transmitted if the service inspection has been passed.",
                1000L, "KILOMETERS", DataType.INTEGER, -5e5, 5e5, 5.0));

        // The maximum 2147483647.0 equals Integer.MAX_VALUE, even though the declared type is
        // LONG.
        CONFIG_INFO.put(299, new ContinuosSignalInfo(
                "High resolution total vehicle distance",
                "Accumulated distance travelled by the vehicle during its operation.",
                1000L, "METERS", DataType.LONG, 0.0, 2147483647.0, 5.0));

        // The lists for alternators 1 to 4 all hold codes 0 to 3 with the same labels, but each
        // signal gets its own list object.
        List<Tuple<SCSData, String>> as1ValueList = new ArrayList<Tuple<SCSData, String>>();
        as1ValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Not charging"));
        as1ValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Charging"));
        as1ValueList.add(new Tuple<SCSData, String>(new Uint8(2), "Error"));
        as1ValueList.add(new Tuple<SCSData, String>(new Uint8(3), "Not available"));
        CONFIG_INFO.put(300, new DiscreteSignalInfo("Alternator Status 1",
                "Actual alternator 1", 1000L, "ENUMERATION", DataType.UINT8, as1ValueList));

        List<Tuple<SCSData, String>> as2ValueList = new ArrayList<Tuple<SCSData, String>>();
        as2ValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Not charging"));
        as2ValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Charging"));
        as2ValueList.add(new Tuple<SCSData, String>(new Uint8(2), "Error"));
        as2ValueList.add(new Tuple<SCSData, String>(new Uint8(3), "Not available"));
        CONFIG_INFO.put(301, new DiscreteSignalInfo("Alternator Status 2",
                "Actual alternator 2", 1000L, "ENUMERATION", DataType.UINT8, as2ValueList));

        List<Tuple<SCSData, String>> as3ValueList = new ArrayList<Tuple<SCSData, String>>();
        as3ValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Not charging"));
        as3ValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Charging"));
        as3ValueList.add(new Tuple<SCSData, String>(new Uint8(2), "Error"));
        as3ValueList.add(new Tuple<SCSData, String>(new Uint8(3), "Not available"));
        CONFIG_INFO.put(302, new DiscreteSignalInfo("Alternator Status 3",
                "Actual alternator 3", 1000L, "ENUMERATION", DataType.UINT8, as3ValueList));

        List<Tuple<SCSData, String>> as4ValueList = new ArrayList<Tuple<SCSData, String>>();
        as4ValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Not charging"));
        as4ValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Charging"));
        as4ValueList.add(new Tuple<SCSData, String>(new Uint8(2), "Error"));
        as4ValueList.add(new Tuple<SCSData, String>(new Uint8(3), "Not available"));
        CONFIG_INFO.put(303, new DiscreteSignalInfo("Alternator Status 4",
                "Actual alternator 4", 1000L, "ENUMERATION", DataType.UINT8, as4ValueList));

        // The maximum is Long.MAX_VALUE written as a double literal. A double cannot hold that
        // value exactly and stores 2^63 instead. The scale factor is 3.0 and the unit is MINUTES.
        CONFIG_INFO.put(304,
                new ContinuosSignalInfo("Engine total hours of Operation",
                        "Accumulated time of operation of engine.", 1000L, "MINUTES", DataType.LONG, 0.0,
                        9223372036854775807.0, 3.0));

        // A DATE-typed signal is described with the continuous class, reusing the same double
        // maximum as the entry above and a scale factor of 1.0.
        CONFIG_INFO.put(305,
                new ContinuosSignalInfo("Date and time", "Send date", 1000L, "UNITLESS", DataType.DATE, 0.0,
                        9223372036854775807.0, 1.0));

        // The maximum 2147483648.0 equals 2^31. The DOUBLE type carries a scale factor of 0.5.
        CONFIG_INFO.put(311, new ContinuosSignalInfo("Engine total fuel used",
                "Accumulated amount of fuel used during vehicle operation.", 1000L, "LITER", DataType.DOUBLE, 0.0,
                2147483648.0, 0.5));

        // This uses the SHORT type with a negative minimum, -273.0 to 200.0 in CELSIUS.
        CONFIG_INFO.put(315, new ContinuosSignalInfo("Engine coolant temperature",
                "Temperature of liquid found in engine cooling system.", 1000L, "CELSIUS", DataType.SHORT, -273.0,
                200.0, 1.0));

        // A two-value enumeration, 0 meaning switched off and 1 meaning switched on.
        List<Tuple<SCSData, String>> ccaValueList = new ArrayList<Tuple<SCSData, String>>();
        ccaValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Switched off"));
        ccaValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Switched on"));
        CONFIG_INFO
                .put(
                        316,
                        new DiscreteSignalInfo(
                                "Cruise control active",
                                "Cruise control is switched on. It is not ensured that the engine is controlled by cruise control, as in the case of a large driver's demand "
                                        + "the engine is controlled by the driver while cruise control is active (maximum selection of cruise control and driver's demand). "
                                        + "The cruise control is set to 0 if a switch off condition occurs.", 100L,
                                "ENUMERATION", DataType.UINT8, ccaValueList));

        // The brake switch and clutch switch lists use the same two pedal labels but are separate
        // objects.
        List<Tuple<SCSData, String>> bsValueList = new ArrayList<Tuple<SCSData, String>>();
        bsValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Pedal released"));
        bsValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Pedal pressed"));
        CONFIG_INFO
                .put(
                        317,
                        new DiscreteSignalInfo(
                                "Brake switch",
                                "Switch signal which indicates that the driver operated brake foot pedal is being pressed. "
                                        + "This brake foot pedal is controlling the vehicles service brake (total vehicle braking application, not park brakes).",
                                100L, "ENUMERATION", DataType.UINT8, bsValueList));

        List<Tuple<SCSData, String>> csValueList = new ArrayList<Tuple<SCSData, String>>();
        csValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Pedal released"));
        csValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Pedal pressed"));
        CONFIG_INFO
                .put(
                        318,
                        new DiscreteSignalInfo(
                                "Clutch switch",
                                "Switch signal which indicates that the clutch pedal is being pressed.",
                                100L, "ENUMERATION", DataType.UINT8, csValueList));

        // A two-value enumeration, 0 meaning the parking brake is not set and 1 meaning it is set.
        List<Tuple<SCSData, String>> pbValueList = new ArrayList<Tuple<SCSData, String>>();
        pbValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Parking brake not set"));
        pbValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Parking brake set"));
        CONFIG_INFO
                .put(
                        319,
                        new DiscreteSignalInfo(
                                "Parking Brake",
                                "Switch signal which indicates when the parking brake is set. In general the switch actuated by the operator's park brake control, "
                                        + "whether a pedal, lever or other control mechanism.",
                                100L, "ENUMERATION", DataType.UINT8, pbValueList));

        // This has the same range and 1/256 scale as the tachograph speed entry, but a 100 ms
        // batch time instead of 50 ms.
        CONFIG_INFO.put(320, new ContinuosSignalInfo("Wheel based speed",
                "Speed of the vehicle as calculated from wheel or tailshaft speed.", 100L, "KILOMETERS_PER_HOUR",
                DataType.FLOAT, 0.0, 300.0, 0.00390625)
        );

        // Only three codes exist: 0, 5 and 31. Any other raw value matches no label.
        List<Tuple<SCSData, String>> ptosValueList = new ArrayList<Tuple<SCSData, String>>();
        ptosValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Off / disabled"));
        ptosValueList.add(new Tuple<SCSData, String>(new Uint8(5), "Set"));
        ptosValueList.add(new Tuple<SCSData, String>(new Uint8(31), "Not available"));
        CONFIG_INFO.put(321, new DiscreteSignalInfo("PTO state",
                "This parameter is used to indicate the current state or mode of operation by the power takeoff (PTO) device.", 100L, "ENUMERATION", DataType.UINT8, ptosValueList)
        );

        // The scale factor 0.05 over a range of 0 to 3212.75, in LITERS_PER_HOUR.
        CONFIG_INFO.put(322, new ContinuosSignalInfo("Fuel rate",
                "Amount of fuel consumed by engine per unit of time", 100L, "LITERS_PER_HOUR",
                DataType.FLOAT, 0.0, 3212.75, 0.05));

        // The scale factor 0.001953125 equals 1/512. The range is 0 to 125.5 in
        // KILOMETERS_PER_LITER.
        CONFIG_INFO.put(323, new ContinuosSignalInfo("Instantaneous Fuel Economy",
                "Current fuel economy at current vehicle velocity", 100L,
                "KILOMETERS_PER_LITER", DataType.FLOAT, 0.0, 125.5, 0.001953125));

        // The scale factor 0.03125 equals 1/32. As with coolant temperature, the minimum is
        // -273.0.
        CONFIG_INFO.put(324, new ContinuosSignalInfo("Ambient Air Temperature",
                "Temperature of air surrounding vehicle.", 100L, "CELSIUS",
                DataType.FLOAT, -273.0, 100.0, 0.03125));

        CONFIG_INFO.put(325, new ContinuosSignalInfo("Fuel level 1",
                "Ratio of volume of fuel to the total volume of fuel storage container.", 100L, "PERCENT", DataType.FLOAT, 0.0, 100.0, 0.4));

        // The ids jump from 325 to 513 here. This list has five contiguous codes, 0 to 4, from
        // Standstill to Very high.
        List<Tuple<SCSData, String>> ddValueList = new ArrayList<Tuple<SCSData, String>>();
        ddValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Standstill"));
        ddValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Low"));
        ddValueList.add(new Tuple<SCSData, String>(new Uint8(2), "Intermediate"));
        ddValueList.add(new Tuple<SCSData, String>(new Uint8(3), "High"));
        ddValueList.add(new Tuple<SCSData, String>(new Uint8(4), "Very high"));
        CONFIG_INFO.put(513, new DiscreteSignalInfo("Driver distraction level",
                "", 1000L, "UNITLESS", DataType.UINT8, ddValueList));

        // Hardware key values are single bits of a key mask
        List<Tuple<SCSData, String>> hardwareKeyValueList = new ArrayList<Tuple<SCSData, String>>();
        // Each value is a distinct power of two from 1 to 1024, so these eleven entries occupy
        // bits 0 through 10 without overlap. A new key must take an unused bit, such as 2048, to
        // keep that property.
        hardwareKeyValueList.add(new Tuple<SCSData, String>(new Uint32(1), "Home"));
        hardwareKeyValueList.add(new Tuple<SCSData, String>(new Uint32(2), "Apps"));
        hardwareKeyValueList.add(new Tuple<SCSData, String>(new Uint32(4), "Select"));
        hardwareKeyValueList.add(new Tuple<SCSData, String>(new Uint32(8), "Back"));
        hardwareKeyValueList.add(new Tuple<SCSData, String>(new Uint32(16), "Up"));
        hardwareKeyValueList.add(new Tuple<SCSData, String>(new Uint32(32), "Right"));
        hardwareKeyValueList.add(new Tuple<SCSData, String>(new Uint32(64), "Down"));
        hardwareKeyValueList.add(new Tuple<SCSData, String>(new Uint32(128), "Left"));
        hardwareKeyValueList.add(new Tuple<SCSData, String>(new Uint32(256), "Volume Up"));
        hardwareKeyValueList.add(new Tuple<SCSData, String>(new Uint32(512), "Volume Down"));
        hardwareKeyValueList.add(new Tuple<SCSData, String>(new Uint32(1024), "Power"));
        // The declared UINT32 type matches the Uint32 values in the list, unlike the Uint8 lists
        // above.
        CONFIG_INFO.put(514, new DiscreteSignalInfo("Steering Wheel",
                "", 1000L, "UNITLESS", DataType.UINT32, hardwareKeyValueList));

        // A two-value enumeration, 0 meaning day mode and 1 meaning night mode.
        List<Tuple<SCSData, String>> dnValueList = new ArrayList<Tuple<SCSData, String>>();
        dnValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Day mode"));
        dnValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Night mode"));
        CONFIG_INFO
                .put(
                        515,
                        new DiscreteSignalInfo(
                                "Day and night mode",
                                "Switch between day mode with bright display and a more dimmed night mode.",
                                1000L, "UNITLESS", DataType.UINT8, dnValueList));

        // A two-value enumeration, 0 meaning normal mode and 1 meaning stealth mode.
        List<Tuple<SCSData, String>> smValueList = new ArrayList<Tuple<SCSData, String>>();
        smValueList.add(new Tuple<SCSData, String>(new Uint8(0), "Normal mode"));
        smValueList.add(new Tuple<SCSData, String>(new Uint8(1), "Stealth mode"));
        CONFIG_INFO
                .put(
                        516,
                        new DiscreteSignalInfo(
                                "Stealth mode",
                                "In stealth mode all non relevant information is suppressed.",
                                1000L, "UNITLESS", DataType.UINT8, smValueList));

        // The UINT8 type with a 0 to 100 range in CENTIMETERS and a scale factor of 1.0.
        CONFIG_INFO.put(517, new ContinuosSignalInfo("Infotainment hand proximity",
                "Distance in centimeters to screen.", 100L, "CENTIMETERS",
                DataType.UINT8, 0.0, 100.0, 1.0));

        // Keys are plain ints, so the hex literal 0xDDF1 is the same key as decimal 56817. A
        // lookup for this signal must pass that value. The range is 0 to 255 on a UINT16 type.
        CONFIG_INFO.put(0xDDF1,
                new ContinuosSignalInfo("Arduino Sensor", "Data gathered specifically from a external Arudino device used with the Arudino module", 1000L, "UNITLESS", DataType.UINT16, 0.0, 255.0, 1.0));
    }

    /**
     * Being private keeps the eager instance the only one. Being empty means it can run before
     * CONFIG_INFO is assigned.
     */
    private SignalsConfigurationImpl() {}

    /**
     * Returns a single instance of this configuration.
     * 
     * @return Configuration {@link Configuration}.
     */
    public static Configuration getInstance() {
        // Returns the same object on every call. It was created during class initialization, so
        // there is no lazy-creation race between threads.
        return instance;
    }

    /**
     * Dump configured signals into logging file.
     */
    public void printConfig() {
        // Logs the map's toString output as one info line, formatted as {id=entry, ...} in hash
        // order. Each entry's text comes from its SignalInfo toString.
        LOGGER.info(CONFIG_INFO.toString());
    }

    /**
     * Returns a unit string for a signal id.
     * 
     * @param signalId
     *            integer with signal id.
     * @return String with unit string.
     */
    public String getUnit(final int signalId) throws IllegalArgumentException {
        // The containsKey check separates a missing id from a present one before get is called.
        // The int id is autoboxed to Integer for both lookups.
        if (!CONFIG_INFO.containsKey(signalId)) {
            throw new IllegalArgumentException("Signal id: " + signalId + " not configured");
        }

        // Every value put into the map is a newly constructed object, so get cannot return null
        // once containsKey has passed.
        return CONFIG_INFO.get(signalId).getUnit();
    }

    /**
     * Returns data type for a signal id as string.
     * 
     * @param signalId
     *            integer with signal id.
     * @return String with data type for given signal id.
     */
    public String getDataType(final int signalId) throws IllegalArgumentException {
        // The same guard as getUnit: an unconfigured id throws IllegalArgumentException with the
        // id in the message.
        if (!CONFIG_INFO.containsKey(signalId)) {
            throw new IllegalArgumentException("Signal id: " + signalId + " not configured");
        }

        // Returns the toString form of the entry's DataType rather than the DataType itself.
        return CONFIG_INFO.get(signalId).getDataType().toString();
    }

    /**
     * Returns if a signal id is configured or not.
     * 
     * @param signalId
     *            integer with signal id.
     * @return boolean with true if signal is configured or false if signal is
     *         not configured.
     */
    public boolean isSignalConfigured(final int signalId) {
        // The only lookup here that neither throws nor returns null for an unknown id. It lets
        // callers check an id before calling getSignalInformation.
        return CONFIG_INFO.containsKey(signalId);
    }

    /**
     * Returns a signal information object.
     * 
     * @param signalId
     *            integer with signal id.
     * @return SignalInfo with information for signal id.
     */
    public SignalInfo getSignalInformation(final int signalId) {
        // Unlike getUnit and getDataType, an unconfigured id yields null here instead of an
        // exception. Callers must check the result or call isSignalConfigured first.
        return CONFIG_INFO.get(signalId);

    }

    /**
     * Returns an unmodifiable view of the map with all configured signals.
     * 
     * @return Map<Integer, SignalInfo> with all configured signals.
     */
    public Map<Integer, SignalInfo> getConfiguredSignals() {
        // Collections.unmodifiableMap wraps the live map instead of copying it, and each call
        // creates a new wrapper. put or remove on the wrapper throws
        // UnsupportedOperationException, but the SignalInfo objects are handed out as they are.
        return Collections.unmodifiableMap(CONFIG_INFO);
    }

    @Override
    public long getMaximumSignalPayloadSize() {
        // The same constant, 4,194,304, is returned whatever signals are configured.
        return MAXIMUM_SDP_PAYLOAD;
    }
}
