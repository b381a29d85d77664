/*
 * Builds the ordered list of aya texts for one juzz by walking the caller's XmlPullParser forward,
 * one event at a time, through sura and aya tags. The suras to read come from a list of entries.
 * Each entry is matched by id against a sura tag's first attribute, and a cursor into the list
 * moves on as consecutive suras go by. The walk returns once the list is used up or the document
 * ends. Inside each matched sura, a zero-based aya counter is checked against the one-based
 * bounds, and per-juzz branches decide which suras are cut by a bound, taken whole, or preceded by
 * the fixed header string. The parser is not rewound, so it stays wherever the walk stopped.
 */
package com.example.islamforall.activities.quraalActivities;

import android.content.Context;

import com.example.islamforall.modelclasses.QuraanModel;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Holds only the static walk below and keeps no fields, so separate calls share nothing except the
 * parser object a caller may pass to each.
 */
public class JuzzDataParser {
    /**
     * Returns the aya texts (attribute 1 of each aya tag) for juzzNumber in document order, with
     * the fixed header string inserted ahead of certain suras. suraList names the suras to read.
     * The two bounds are one-based aya numbers, applied to the opening and closing sura as each
     * juzz branch below decides. The walk starts wherever the parser already stands. A juzzNumber
     * outside 1 to 30 yields no aya texts. The method never throws: a failure returns whatever was
     * built so far.
     */
    public static ArrayList<String> getJuzzList(Context context, XmlPullParser parser, ArrayList<QuraanModel> suraList, int juzzStartAya, int juzzEndAya, int juzzNumber) {
        // Header strings and aya texts are appended in the order they are met. The same list is
        // returned on a normal end, on the early return once the list is used up, and after a
        // failure.
        ArrayList<String> ayaList = new ArrayList<>();
        // listIndex is the index into suraList. It only moves forward.
        int listIndex = 0;
        // Stays false until the first listed sura matches. Until then, aya tags are ignored and a
        // non-matching sura tag is skipped without moving listIndex, so everything ahead of the
        // first listed sura is passed over.
        boolean suraEncountered = false;
        // Only ever becomes true right before the return further down, so it works as a one-shot
        // signal from the sura branch to the exit check.
        boolean listUsedUp = false;
        // Numeric id of the most recently matched entry. The header chain and the aya branches
        // read it, and it keeps its value until the next match.
        int suraID = 0;
        // Zero-based position of the current aya within the current listed sura, compared against
        // the one-based bounds. It starts at 0 for the first matched sura and is reset only when
        // the cursor moves to the next entry.
        int AyaID = 0;
        try {
            // Added before any tag is read, so for juzz 15 the header leads the result even if no
            // sura ever matches. The sura 18 branch below adds it a second time when that sura is
            // reached.
            if (juzzNumber == 15) {
                ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
            }
            // Reading getEventType instead of calling next first means the event the parser is
            // already on is examined too.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                // Text, end tags and other events skip straight to the parser.next call at the
                // bottom of the loop.
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("sura")) {
                        // Guards suraList.get. When the cursor has passed the last entry, the else
                        // branch marks the list as used up instead.
                        if (listIndex < suraList.size()) {
                            // Compares by attribute position, not by attribute name, and as text.
                            // An XML value of "02" would therefore not match an id of "2".
                            if (parser.getAttributeValue(0).equals("" + suraList.get(listIndex).getSurat_id())) {
                                // Moves past the matched sura tag to its first child tag before
                                // the continue. If the sura tag were left as the current event,
                                // the next pass would match it again and never advance. nextTag
                                // throws when non-whitespace text comes first, and that ends the
                                // walk through the catch.
                                parser.nextTag();
                                // parseInt runs only after the text comparison succeeded. A
                                // surat_id that matches the XML but is not a plain integer throws
                                // here and ends the walk with what was built so far.
                                suraID = Integer.parseInt(suraList.get(listIndex).getSurat_id());
                                // Adds the header once per matched sura, ahead of that sura's
                                // ayas. The choice depends only on juzzNumber and suraID, never on
                                // the bounds. Juzz 2, 5 and 10 have no branch here, so they get no
                                // header at this point.
                                if (juzzNumber == 1) {
                                    if (suraID == 2)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 3) {
                                    if (suraID == 3)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 4) {
                                    if (suraID == 4)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 6) {
                                    if (suraID == 5)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 7) {
                                    if (suraID == 6)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 8) {
                                    if (suraID == 7)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 9) {
                                    if (suraID == 8)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 11) {
                                    if (suraID == 10 || suraID == 11)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 12) {
                                    if (suraID == 12)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 13) {
                                    if (suraID == 13 || suraID == 14 || suraID == 15)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 14) {
                                    if (suraID == 16)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 15) {
                                    if (suraID == 18)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 16) {
                                    if (suraID == 19 || suraID == 20)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 17) {
                                    if (suraID == 21 || suraID == 22)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 18) {
                                    if (suraID == 23 || suraID == 24 || suraID == 25)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 19) {
                                    if (suraID == 26 || suraID == 27)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 20) {
                                    if (suraID == 28 || suraID == 29)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 21) {
                                    if (suraID == 30 || suraID == 31 || suraID == 32 || suraID == 33)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 22) {
                                    if (suraID == 34 || suraID == 35 || suraID == 36)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 23) {
                                    if (suraID == 37 || suraID == 38 || suraID == 39)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 24) {
                                    if (suraID == 40 || suraID == 41)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 25) {
                                    if (suraID == 42 || suraID == 43 || suraID == 44 || suraID == 45)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 26) {
                                    if (suraID == 46 || suraID == 47 || suraID == 48 || suraID == 49 || suraID == 50 || suraID == 51)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 27) {
                                    if (suraID == 52 || suraID == 53 || suraID == 54 || suraID == 55 || suraID == 56 || suraID == 57)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 28) {
                                    if (suraID == 58 || suraID == 59 || suraID == 60 || suraID == 61 || suraID == 62 || suraID == 63 || suraID == 64 || suraID == 65 || suraID == 66)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 29) {
                                    if (suraID == 67 || suraID == 68 || suraID == 69 || suraID == 70 || suraID == 71 || suraID == 72 || suraID == 73 || suraID == 74 || suraID == 75 || suraID == 76 || suraID == 77)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                } else if (juzzNumber == 30) {
                                    if (suraID == 78 || suraID == 79 || suraID == 80 || suraID == 81 || suraID == 82 || suraID == 83 || suraID == 84 || suraID == 85 || suraID == 86 || suraID == 87
                                            || suraID == 88 || suraID == 89 || suraID == 90 || suraID == 91 || suraID == 92 || suraID == 93 || suraID == 94 || suraID == 95 || suraID == 96 || suraID == 97
                                            || suraID == 98 || suraID == 99 || suraID == 100 || suraID == 101 || suraID == 102 || suraID == 103 || suraID == 104 || suraID == 105 || suraID == 106
                                            || suraID == 107 || suraID == 108 || suraID == 109 || suraID == 110 || suraID == 111 || suraID == 112 || suraID == 113 || suraID == 114)
                                        ayaList.add("\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2");
                                }
                                // A match turns on aya collection and clears listUsedUp. Both
                                // flags change only inside this sura branch.
                                suraEncountered = true;
                                listUsedUp = false;
                                // Skips parser.next so that the loop's next pass examines the
                                // child tag that nextTag already landed on, which is normally the
                                // sura's first aya.
                                continue;
                            } else if (suraEncountered) {
                                // The XML sura did not match the entry at listIndex, so the same
                                // tag is retried against the next entry without advancing the
                                // parser. Entries must therefore be consecutive and in document
                                // order. With a list of suras 2 and 4, XML sura 3 pushes listIndex
                                // past both entries, and the walk ends before sura 4 is read.
                                listIndex++;
                                // Restarts the count so that each sura's bounds are measured from
                                // its own first aya.
                                AyaID = 0;
                                // re-check the same sura tag against the next entry in the list
                                continue;
                            }
                        } else {
                            // This is set once every list entry has been used up. The check below
                            // then returns on this same tag, so nothing after the last listed sura
                            // is read. An empty suraList ends the walk at the first sura tag, with
                            // only the juzz 15 header in the result.
                            listUsedUp = true;
                        }
                    }
                    // Reached for every start tag, but listUsedUp is true only on the tag that
                    // exhausted the list. The walk therefore returns on the first sura tag after
                    // the last listed sura.
                    if (listUsedUp)
                        return ayaList;
                    else if (parser.getName().equals("aya")) {
                        // Ayas met before the first match are neither collected nor counted.
                        if (suraEncountered) {
                            // Juzz 1 keeps all of sura 1 and sura 2 up to the end bound; the
                            // start bound is not read.
                            if (juzzNumber == 1) {
                                // With end 141, sura 2 keeps indexes 0 to 140, which is 141 ayas.
                                // AyaID also rises during sura 1, but the reset when sura 2's tag
                                // moves the cursor makes sura 2 count from 0.
                                if (suraID == 1 || AyaID < juzzEndAya)
                                    ayaList.add(parser.getAttributeValue(1));
                                // Juzz 1 counts here, inside its own branch. Every other juzz
                                // counts at the single increment after the chain.
                                AyaID++;
                            } else {
                                // From here on, an opening sura keeps indexes from start - 1 to
                                // its end, and a closing sura keeps indexes below end. For
                                // example, start 253 keeps index 252 onward, and start 1 keeps the
                                // whole sura because every index is at least 0.
                                if (juzzNumber == 2) {
                                    // Juzz 2 checks no suraID, so both bounds apply to every
                                    // listed sura, each counted from 0. With start 142 and end
                                    // 252, indexes 141 to 251 are kept, which is 111 ayas per
                                    // sura.
                                    if (AyaID >= juzzStartAya - 1 && AyaID < juzzEndAya)
                                        ayaList.add(parser.getAttributeValue(1));
                                } else if (juzzNumber == 3) {
                                    if (suraID == 2) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 3) {
                                        // The closing sura keeps indexes 0 to end - 1, which are
                                        // ayas 1 through end; end 5 keeps five.
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 4) {
                                    // Same pattern as juzz 3 shifted one sura on: sura 3 is cut
                                    // from the start bound, and sura 4 is cut at the end bound.
                                    if (suraID == 3) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 4) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 5) {
                                    if (suraID == 4) {
                                        // Juzz 5 reads only sura 4, using both bounds. With start
                                        // 24 and end 147, indexes 23 to 146 are kept, which is 124
                                        // ayas. Any other listed sura is counted but adds nothing.
                                        if (AyaID >= juzzStartAya - 1 && AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 6) {
                                    if (suraID == 4) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 5) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 7) {
                                    if (suraID == 5) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 6) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 8) {
                                    if (suraID == 6) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 7) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 9) {
                                    if (suraID == 7) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 8) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 10) {
                                    // Like juzz 3 to 9, this has an opening sura cut from the
                                    // start and a closing sura cut at the end. Juzz 10 simply has
                                    // no matching header branch above.
                                    if (suraID == 8) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 9) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 11) {
                                    // The first of the juzz with a middle sura. Sura 10 is taken
                                    // whole and the bounds are not read for it.
                                    if (suraID == 9) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 10)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 11) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 12) {
                                    if (suraID == 11) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 12) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 13) {
                                    // Suras 13 and 14 are kept whole. Only the opening sura 12 and
                                    // the closing sura 15 read a bound.
                                    if (suraID == 12) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 13)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 14)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 15) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 14) {
                                    // This juzz has no closing bound. Sura 16 is kept to its last
                                    // aya, and juzzEndAya is never read.
                                    if (suraID == 15) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 16)
                                        ayaList.add(parser.getAttributeValue(1));
                                } else if (juzzNumber == 15) {
                                    // This juzz has no opening bound. Sura 17 is kept from its
                                    // first aya, and juzzStartAya is never read.
                                    if (suraID == 17)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 18) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 16) {
                                    // Sura 18 is cut from the start bound, then suras 19 and 20
                                    // are taken whole, so juzzEndAya is not read.
                                    if (suraID == 18) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 19)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 20)
                                        ayaList.add(parser.getAttributeValue(1));
                                } else if (juzzNumber == 17) {
                                    // Both suras are taken whole, so neither bound affects the
                                    // result for juzz 17.
                                    if (suraID == 21)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 22)
                                        ayaList.add(parser.getAttributeValue(1));
                                } else if (juzzNumber == 18) {
                                    // Opens with two whole suras and closes on sura 25 at the end
                                    // bound, so juzzStartAya is not read.
                                    if (suraID == 23)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 24)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 25) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 19) {
                                    // Sura 25 reappears here as the opening sura. A list whose
                                    // first entry is 25 resumes inside it from the start bound.
                                    if (suraID == 25) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 26)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 27) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 20) {
                                    if (suraID == 27) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 28)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 29) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 21) {
                                    // Only the outer suras 29 and 33 read a bound. The three suras
                                    // between them are kept whole.
                                    if (suraID == 29) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 30)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 31)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 32)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 33) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 22) {
                                    // Same shape as juzz 21, with sura 33 as the opening sura and
                                    // sura 36 as the closing sura.
                                    if (suraID == 33) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 34)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 35)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 36) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 23) {
                                    // Same shape again, with sura 36 as the opening sura and sura
                                    // 39 as the closing sura.
                                    if (suraID == 36) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 37)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 38)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 39) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 24) {
                                    // Sura 39 is cut from the start bound, sura 40 is whole, and
                                    // sura 41 is cut at the end bound.
                                    if (suraID == 39) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 40)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 41) {
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 25) {
                                    // Sura 41 is cut from the start bound, and the four suras
                                    // after it are kept whole, so juzzEndAya is not read.
                                    if (suraID == 41) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 42 || suraID == 43 || suraID == 44 || suraID == 45)
                                        ayaList.add(parser.getAttributeValue(1));
                                } else if (juzzNumber == 26) {
                                    // Five whole suras, then sura 51 is cut at the end bound.
                                    // juzzStartAya is not read.
                                    if (suraID == 46 || suraID == 47 || suraID == 48 || suraID == 49 || suraID == 50)
                                        ayaList.add(parser.getAttributeValue(1));
                                    else if (suraID == 51) {
                                        // As for every closing sura, end 30 keeps indexes 0 to
                                        // 29, thirty ayas.
                                        if (AyaID < juzzEndAya)
                                            ayaList.add(parser.getAttributeValue(1));
                                    }
                                } else if (juzzNumber == 27) {
                                    // Sura 51 is cut from the start bound, then the six following
                                    // suras are kept whole.
                                    if (suraID == 51) {
                                        if (AyaID >= juzzStartAya - 1)
                                            ayaList.add(parser.getAttributeValue(1));
                                    } else if (suraID == 52 || suraID == 53 || suraID == 54 || suraID == 55 || suraID == 56 || suraID == 57)
                                        ayaList.add(parser.getAttributeValue(1));
                                } else if (juzzNumber == 28) {
                                    // Every listed sura from 58 to 66 is kept whole, so neither
                                    // bound affects juzz 28.
                                    if (suraID == 58 || suraID == 59 || suraID == 60 || suraID == 61 || suraID == 62 || suraID == 63 || suraID == 64 || suraID == 65 || suraID == 66)
                                        ayaList.add(parser.getAttributeValue(1));
                                } else if (juzzNumber == 29) {
                                    // Every listed sura from 67 to 77 is kept whole, so neither
                                    // bound affects juzz 29.
                                    if (suraID == 67 || suraID == 68 || suraID == 69 || suraID == 70 || suraID == 71 || suraID == 72 || suraID == 73 || suraID == 74 || suraID == 75 || suraID == 76 || suraID == 77)
                                        ayaList.add(parser.getAttributeValue(1));
                                } else if (juzzNumber == 30) {
                                    // Every listed sura from 78 to 114 is kept whole, so neither
                                    // bound affects juzz 30.
                                    if (suraID == 78 || suraID == 79 || suraID == 80 || suraID == 81 || suraID == 82 || suraID == 83 || suraID == 84 || suraID == 85 || suraID == 86 || suraID == 87
                                            || suraID == 88 || suraID == 89 || suraID == 90 || suraID == 91 || suraID == 92 || suraID == 93 || suraID == 94 || suraID == 95 || suraID == 96 || suraID == 97
                                            || suraID == 98 || suraID == 99 || suraID == 100 || suraID == 101 || suraID == 102 || suraID == 103 || suraID == 104 || suraID == 105 || suraID == 106
                                            || suraID == 107 || suraID == 108 || suraID == 109 || suraID == 110 || suraID == 111 || suraID == 112 || suraID == 113 || suraID == 114)
                                        ayaList.add(parser.getAttributeValue(1));
                                }
                                // Runs for every aya of a matched sura, whether or not it was kept
                                // and even when the juzz branch names no such sura. The count
                                // therefore always equals the aya's position among the aya tags in
                                // document order.
                                AyaID++;
                            }
                        }

                    }
                }
                // The only place the walk advances by one event. Both continue paths above skip it
                // on purpose, one because nextTag has already moved the parser and the other so
                // the same sura tag is checked again.
                parser.next();
            }
            // Reached when END_DOCUMENT comes before any sura tag beyond the list. This happens
            // when the last listed sura is the final sura in the document, or when a listed sura
            // never matched.
            return ayaList;
        } catch (Exception e) {

        }
        // Reached only after the try block threw, for example from nextTag, parseInt, or an
        // attribute index missing on a tag. Whatever was appended before the failure is returned,
        // and the parser stays on the failing event.
        return ayaList;
    }
}
