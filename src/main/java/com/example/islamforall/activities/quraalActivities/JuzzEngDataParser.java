/*
 * Pulls aya strings out of an XML document read through an XmlPullParser, for a given juzza value,
 * a list of surahs and aya bounds at the two ends of that list. One static method walks the
 * parser's events once. Sura start tags are matched in turn against the model list by their first
 * attribute. The aya start tags inside a matched sura are counted from zero and kept or dropped by
 * per-juzza rules that use start and end. A fixed English line is inserted before chosen surahs,
 * and scanning stops at the first sura tag past the list, at the document end, or on any
 * exception.
 */
package com.example.islamforall.activities.quraalActivities;

import android.content.Context;

import com.example.islamforall.modelclasses.QuraanModel;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Holds no state; all work is in the static method, so each call stands alone apart from the
 * parser it advances.
 */
public class JuzzEngDataParser {


    /**
     * Reads from the parser's current event onward and leaves the parser where scanning stopped,
     * so another call needs fresh input. The list must hold its surahs in the order their sura
     * tags appear, with no gap between them: each later sura tag is tried against the following
     * entries, and a tag that matches none ends the scan. start is a 1-based aya number in the
     * first surah and end a count of ayat in the last; each juzza uses one, both or neither. A
     * juzza outside 1 to 30 keeps no ayat.
     */
    public static ArrayList<String> getJuzzList(Context con, XmlPullParser parser, ArrayList<QuraanModel> surahModelArrayList, int start, int end, int juzza) {
        // Holds the kept aya texts and inserted lines in document order; it is returned even when
        // scanning throws, with whatever was added before the failure.
        ArrayList<String> ayahList = new ArrayList<String>();
        try {
            // Becomes true at the first matched sura tag and stays true afterwards; before that,
            // aya tags are ignored and sura tags that do not match are passed over.
            boolean isSurah = false;
            // set once every surah of the list has been handled
            boolean listUsedUp = false;
            // Index of the current aya within the current surah, starting at 0, so aya number n
            // has count n - 1. It is zeroed each time the scan moves to the next list entry, and
            // the first matched surah starts from this initial 0.
            int count = 0;
            // Position in surahModelArrayList of the surah being matched or read; it only grows,
            // which is why the list must follow document order.
            int i = 0;
            // Numeric id of the surah whose ayat are being read, set from the model at each match;
            // both rule chains below branch on it, and it stays 0 until the first match.
            int surahPosition = 0;
            // For juzza 15 the line goes first, before any aya of the first listed surah, and the
            // sura branch below adds a second one before surah 18.
            if (juzza == 15) {
                String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                ayahList.add(msg);
            }
            // Each pass looks at the parser's current event. Most passes end with parser.next() at
            // the bottom, while the continue statements re-enter the loop with the event unchanged
            // or already moved by nextTag.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                // Only start tags are examined; text, end tags and other events fall straight
                // through to parser.next().
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("sura")) {

                        // False when the list is empty or the scan has stepped past its last
                        // entry; either way the else branch ends the scan at this tag.
                        if (i < surahModelArrayList.size()) {

                            // Compares the tag's first attribute, as text, with the id of the
                            // current list entry, so both must be written the same way: an
                            // attribute of "02" does not match an id of "2".
                            if (parser.getAttributeValue(0).equals("" + surahModelArrayList.get(i).getSurat_id())) {

                                // Moves to the next start or end tag, normally the sura's first
                                // aya, skipping whitespace. Any other content there makes nextTag
                                // throw, and the catch then returns the list built so far.
                                parser.nextTag();
                                // Integer.parseInt throws on an id that is not a number, which
                                // also ends the scan through the catch.
                                surahPosition = Integer.parseInt(surahModelArrayList.get(i).getSurat_id());


                                // Adds the fixed line before the ayat of the surahs named in each
                                // juzza's branch. It is added at the match, before it is known
                                // whether any aya of that surah passes the filter below. Juzza 2,
                                // 5 and 10 have no branch here and get no line, and for juzza 1
                                // only surah 2 gets one.
                                if (juzza == 1) {
                                    if (surahPosition == 2) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 3) {
                                    // Juzza 3 adds the line only before surah 3, its closing
                                    // surah, and not before surah 2.
                                    if (surahPosition == 3) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 4) {
                                    if (surahPosition == 4) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 6) {
                                    // Juzza 6 to 9 follow the same form as 3 and 4, each adding
                                    // the line only before the second of its two surahs.
                                    if (surahPosition == 5) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 7) {
                                    if (surahPosition == 6) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 8) {
                                    if (surahPosition == 7) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 9) {
                                    if (surahPosition == 8) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 11) {
                                    // For juzza 11, surahs 10 and 11 get the line, while surah 9,
                                    // which the filter reads first, gets none.
                                    if (surahPosition == 10 || surahPosition == 11) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 12) {
                                    if (surahPosition == 12) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 13) {
                                    if (surahPosition == 13 || surahPosition == 14 || surahPosition == 15) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 14) {
                                    if (surahPosition == 16) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 15) {
                                    if (surahPosition == 18) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 16) {
                                    if (surahPosition == 19 || surahPosition == 20) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 17) {
                                    if (surahPosition == 21 || surahPosition == 22) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 18) {
                                    if (surahPosition == 23 || surahPosition == 24 || surahPosition == 25) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 19) {
                                    if (surahPosition == 26 || surahPosition == 27) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 20) {
                                    if (surahPosition == 28 || surahPosition == 29) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 21) {
                                    if (surahPosition == 30 || surahPosition == 31 || surahPosition == 32 || surahPosition == 33) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 22) {
                                    if (surahPosition == 34 || surahPosition == 35 || surahPosition == 36) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 23) {
                                    if (surahPosition == 37 || surahPosition == 38 || surahPosition == 39) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 24) {
                                    if (surahPosition == 40 || surahPosition == 41) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 25) {
                                    if (surahPosition == 42 || surahPosition == 43 || surahPosition == 44 || surahPosition == 45) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 26) {
                                    // For juzza 26, 28, 29 and 30 each surah the aya filter reads
                                    // also gets the line. For juzza 27 surah 51 gets none, only 52
                                    // to 57.
                                    if (surahPosition == 46 || surahPosition == 47 || surahPosition == 48 || surahPosition == 49 || surahPosition == 50 || surahPosition == 51) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 27) {
                                    if (surahPosition == 52 || surahPosition == 53 || surahPosition == 54 || surahPosition == 55 || surahPosition == 56 || surahPosition == 57) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 28) {
                                    if (surahPosition == 58 || surahPosition == 59 || surahPosition == 60 || surahPosition == 61 || surahPosition == 62 || surahPosition == 63 || surahPosition == 64 || surahPosition == 65 || surahPosition == 66) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 29) {
                                    if (surahPosition == 67 || surahPosition == 68 || surahPosition == 69 || surahPosition == 70 || surahPosition == 71 || surahPosition == 72 || surahPosition == 73 || surahPosition == 74 || surahPosition == 75 || surahPosition == 76 || surahPosition == 77) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                } else if (juzza == 30) {
                                    if (surahPosition == 78 || surahPosition == 79 || surahPosition == 80 || surahPosition == 81 || surahPosition == 82 || surahPosition == 83 || surahPosition == 84 || surahPosition == 85 || surahPosition == 86 || surahPosition == 87 || surahPosition == 88 || surahPosition == 89 || surahPosition == 90 || surahPosition == 91 || surahPosition == 92 || surahPosition == 93 || surahPosition == 94 || surahPosition == 95 || surahPosition == 96 || surahPosition == 97 || surahPosition == 98 || surahPosition == 99 || surahPosition == 100 || surahPosition == 101 || surahPosition == 102 || surahPosition == 103 || surahPosition == 104 || surahPosition == 105 || surahPosition == 106 || surahPosition == 107 || surahPosition == 108 || surahPosition == 109 || surahPosition == 110 || surahPosition == 111 || surahPosition == 112 || surahPosition == 113 || surahPosition == 114) {
                                        String msg = "In the name of Allah, the Entirely Merciful, the Especially Merciful.";
                                        ayahList.add(msg);
                                    }
                                }

                                // Leaving through the continue skips parser.next(), so the aya
                                // start tag reached by nextTag is counted on the next pass;
                                // advancing first would drop each surah's first aya.
                                isSurah = true;
                                listUsedUp = false;
                                // the parser already stands on the next tag
                                continue;

                            }
                            // Reached for a sura tag that does not match the current entry. Before
                            // the first match this is false and the tag is passed over, so sura
                            // tags ahead of the list's first surah are skipped; after a match it
                            // means the current surah has ended.
                            if (isSurah) {
                                // check the same sura tag again against the next surah of the list
                                i++;
                                // Restarts the per-surah index before the next surah is read, so
                                // start and end always count from that surah's first aya.
                                count = 0;
                                // With a list of 2, 3, the tag of sura 3 first fails against 2,
                                // moves i to 1 and then matches. With 2, 4, the tag of sura 3 also
                                // fails against 4, i reaches 2, and the scan returns without
                                // reading sura 4.
                                continue;
                            }
                        } else {
                            // Set once every entry has been passed; with an empty list this
                            // happens at the first sura tag, so the result holds at most the juzza
                            // 15 line.
                            listUsedUp = true;
                        }

                    }

                    // Returning here stops at the sura tag after the last listed surah without
                    // reading the rest of the document. When the last listed surah is also the
                    // last in the document, the loop ends at END_DOCUMENT instead.
                    if (listUsedUp) {
                        return ayahList;
                    }

                    // Only start tags of aya elements are counted, and only once a sura has
                    // matched; the kept value is the tag's second attribute, taken as given.
                    if (parser.getName().equals("aya") && isSurah) {

                        // Keeps ayat by juzza and surah. Usually the first surah of the range
                        // keeps indexes start - 1 onward, the last keeps indexes below end, and
                        // those between keep everything. A listed surah with no branch for its
                        // juzza is counted, but none of its ayat are kept.
                        if (juzza == 1) {
                            // Juzza 1 keeps all of surah 1 and surah 2 up to end; start is not
                            // used.
                            if (surahPosition == 1 || count < end) {
                                ayahList.add(parser.getAttributeValue(1));
                            }
                        } else if (juzza == 2) {
                            // Juzza 2 applies both bounds to every listed surah, whatever its id.
                            // With start = 142 and end = 252, indexes 141 to 251 are kept, which
                            // are ayat 142 to 252.
                            if (count >= start - 1 && count < end) {
                                ayahList.add(parser.getAttributeValue(1));
                            }
                        } else if (juzza == 3) {
                            // With start = 253, count reaches 252 at aya 253, so surah 2 keeps
                            // ayat 253 to its last.
                            if (surahPosition == 2) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 3) {
                                // end limits only the last surah of the range, counted from that
                                // surah's first aya: indexes 0 to end - 1, which are ayat 1 to end.
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 4) {
                            if (surahPosition == 3) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 4) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 5) {
                            // Juzza 5 reads only surah 4 and uses both bounds on it, as juzza 2
                            // does; any other listed surah is counted but dropped.
                            if (surahPosition == 4 && count >= start - 1 && count < end) {
                                ayahList.add(parser.getAttributeValue(1));
                            }
                        } else if (juzza == 6) {
                            if (surahPosition == 4) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 5) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 7) {
                            if (surahPosition == 5) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 6) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 8) {
                            if (surahPosition == 6) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 7) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 9) {
                            if (surahPosition == 7) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 8) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 10) {
                            // Juzza 10 reads surahs 8 and 9 in the same way as its neighbours but
                            // gets no inserted line, since the sura branch above has no case for
                            // it.
                            if (surahPosition == 8) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 9) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 11) {
                            // Juzza 11 spans three surahs: surah 9 from aya start, all of surah 10
                            // and the first end ayat of surah 11.
                            if (surahPosition == 9) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 10) {
                                // A middle surah of a range is kept whole whatever count is, so
                                // start and end touch only the first and last surah.
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 11) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 12) {
                            if (surahPosition == 11) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 12) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 13) {
                            if (surahPosition == 12) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 13) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 14) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 15) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 14) {
                            // Juzza 14 has no closing bound, keeping surah 15 from aya start and
                            // all of surah 16, so end is not read.
                            if (surahPosition == 15) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 16) {
                                ayahList.add(parser.getAttributeValue(1));
                            }
                        } else if (juzza == 15) {
                            // Juzza 15 keeps all of surah 17 and the first end ayat of surah 18;
                            // start is not read.
                            if (surahPosition == 17) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 18) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 16) {
                            // Juzza 16 uses only start, on surah 18, then keeps surahs 19 and 20
                            // whole.
                            if (surahPosition == 18) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 19) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 20) {
                                ayahList.add(parser.getAttributeValue(1));
                            }
                        } else if (juzza == 17) {
                            // Juzza 17 keeps surahs 21 and 22 whole and uses neither bound.
                            if (surahPosition == 21) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 22) {
                                ayahList.add(parser.getAttributeValue(1));
                            }
                        } else if (juzza == 18) {
                            // Juzza 18 opens with two whole surahs, so only end is used, on surah
                            // 25.
                            if (surahPosition == 23) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 24) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 25) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 19) {
                            if (surahPosition == 25) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 26) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 27) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 20) {
                            if (surahPosition == 27) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 28) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 29) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 21) {
                            // Juzza 21 spans five surahs: 29 from aya start, 30 to 32 whole and
                            // the first end ayat of 33.
                            if (surahPosition == 29) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 30) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 31) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 32) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 33) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 22) {
                            if (surahPosition == 33) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 34) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 35) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 36) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 23) {
                            if (surahPosition == 36) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 37) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 38) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 39) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 24) {
                            if (surahPosition == 39) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 40) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 41) {
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 25) {
                            // Juzza 25 uses only start, on surah 41, and keeps surahs 42 to 45
                            // whole.
                            if (surahPosition == 41) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 42 || surahPosition == 43 || surahPosition == 44 || surahPosition == 45) {
                                ayahList.add(parser.getAttributeValue(1));
                            }
                        } else if (juzza == 26) {
                            if (surahPosition == 46 || surahPosition == 47 || surahPosition == 48 || surahPosition == 49 || surahPosition == 50) {
                                ayahList.add(parser.getAttributeValue(1));
                            } else if (surahPosition == 51) {
                                // As in every closing surah, with end = 30, indexes 0 to 29 are
                                // kept, which are ayat 1 to 30.
                                if (count < end) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            }
                        } else if (juzza == 27) {
                            // Juzza 27 uses only start, on surah 51, then keeps 52 to 57 whole.
                            if (surahPosition == 51) {
                                if (count >= start - 1) {
                                    ayahList.add(parser.getAttributeValue(1));
                                }
                            } else if (surahPosition == 52 || surahPosition == 53 || surahPosition == 54 || surahPosition == 55 || surahPosition == 56 || surahPosition == 57) {
                                ayahList.add(parser.getAttributeValue(1));
                            }
                        } else if (juzza == 28) {
                            // Juzza 28, 29 and 30 keep every aya of the surahs in their ranges and
                            // use neither bound.
                            if (surahPosition == 58 || surahPosition == 59 || surahPosition == 60 || surahPosition == 61 || surahPosition == 62 || surahPosition == 63 || surahPosition == 64 || surahPosition == 65 || surahPosition == 66) {
                                ayahList.add(parser.getAttributeValue(1));
                            }
                        } else if (juzza == 29) {
                            if (surahPosition == 67 || surahPosition == 68 || surahPosition == 69 || surahPosition == 70 || surahPosition == 71 || surahPosition == 72 || surahPosition == 73 || surahPosition == 74 || surahPosition == 75 || surahPosition == 76 || surahPosition == 77) {
                                ayahList.add(parser.getAttributeValue(1));
                            }
                        } else if (juzza == 30) {
                            if (surahPosition == 78 || surahPosition == 79 || surahPosition == 80 || surahPosition == 81 || surahPosition == 82 || surahPosition == 83 || surahPosition == 84 || surahPosition == 85 || surahPosition == 86 || surahPosition == 87 || surahPosition == 88 || surahPosition == 89 || surahPosition == 90 || surahPosition == 91 || surahPosition == 92 || surahPosition == 93 || surahPosition == 94 || surahPosition == 95 || surahPosition == 96 || surahPosition == 97 || surahPosition == 98 || surahPosition == 99 || surahPosition == 100 || surahPosition == 101 || surahPosition == 102 || surahPosition == 103 || surahPosition == 104 || surahPosition == 105 || surahPosition == 106 || surahPosition == 107 || surahPosition == 108 || surahPosition == 109 || surahPosition == 110 || surahPosition == 111 || surahPosition == 112 || surahPosition == 113 || surahPosition == 114) {
                                ayahList.add(parser.getAttributeValue(1));
                            }
                        }

                        // Counts every aya of a matched surah, kept or not, so count stays equal
                        // to the aya's position and the bounds keep their meaning.
                        count++;
                    }
                }


                // Advances by one event of any kind; if none of the listed surahs is ever found,
                // the scan runs on to END_DOCUMENT here.
                parser.next();
            }
        } catch (Exception e) {

        }
        // Reached at END_DOCUMENT or after any exception. In both cases the list holds the lines
        // added so far, and the caller gets no other sign that an exception happened.
        return ayahList;
    }


}
