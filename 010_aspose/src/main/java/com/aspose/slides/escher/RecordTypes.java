/*
 * Defines the integer entry identifiers that RecordCollection compares against the low 14 bits of
 * each property word, and registers the class with EnumBase when it is initialized. Each field is
 * a static final int with a literal initializer, so each is a compile-time constant. That is what
 * lets the switch statements in RecordCollection use them as case labels. Such references are
 * inlined by the compiler and do not by themselves trigger the static registration. The private
 * constructor stops instances being made outside the class.
 */
package com.aspose.slides.escher;

/**
*
* Numeric identifiers of record entries, registered as an integer enumeration.
*/
public final class RecordTypes extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
	/**
	 * Each name carries its own value, so no two constants share a value, and any of them can sit
	 * together as case labels in one switch. Declaration order is not numeric order, and the
	 * switches in RecordCollection do not depend on it.
	 */
	public static final int TAG_769 = 769;
	public static final int TAG_771 = 771;
	public static final int TAG_772 = 772;
	public static final int TAG_773 = 773;
	public static final int TAG_774 = 774;
	public static final int TAG_775 = 775;
	public static final int TAG_777 = 777;
	public static final int TAG_778 = 778;
	public static final int TAG_779 = 779;
	/**
	 * Accepted by isKnownTag. readRecords has no case for it, so with bit 15 set it becomes an
	 * EscherBinaryAtom, and with the bit clear a PropertyValue.
	 */
	public static final int TAG_780 = 780;
	/**
	 * readRecords wraps a fixed value of this type in FlagsProperty831, and isKnownTag returns
	 * false for it.
	 */
	public static final int TAG_831 = 831;
	public static final int TAG_832 = 832;
	public static final int TAG_833 = 833;
	public static final int TAG_834 = 834;
	public static final int TAG_835 = 835;
	public static final int TAG_836 = 836;
	public static final int TAG_837 = 837;
	public static final int TAG_895 = 895;
	/**
	 * 896, 897 and 898 are accepted by isKnownTag but get only the default handling in
	 * readRecords.
	 */
	public static final int TAG_896 = 896;
	public static final int TAG_897 = 897;
	public static final int TAG_898 = 898;
	/**
	 * One of the 17 tags that readRecords turns into an ArrayProperty sized by the entry's value
	 * when bit 15 is set. With the bit clear it falls to the default PropertyValue case.
	 * isKnownTag accepts it.
	 */
	public static final int TAG_899 = 899;
	public static final int TAG_900 = 900;
	public static final int TAG_901 = 901;
	public static final int TAG_902 = 902;
	public static final int TAG_903 = 903;
	public static final int TAG_904 = 904;
	public static final int TAG_906 = 906;
	/**
	 * 909 and 910 are accepted by isKnownTag and take the default cases in readRecords.
	 */
	public static final int TAG_909 = 909;
	public static final int TAG_910 = 910;
	public static final int TAG_911 = 911;
	public static final int TAG_912 = 912;
	public static final int TAG_913 = 913;
	public static final int TAG_914 = 914;
	public static final int TAG_915 = 915;
	public static final int TAG_916 = 916;
	public static final int TAG_917 = 917;
	public static final int TAG_918 = 918;
	/**
	 * 919 and, below, 922 are accepted by isKnownTag. 920, 923 through 926 and 938 are not.
	 */
	public static final int TAG_919 = 919;
	public static final int TAG_920 = 920;
	public static final int TAG_922 = 922;
	public static final int TAG_923 = 923;
	public static final int TAG_924 = 924;
	public static final int TAG_925 = 925;
	public static final int TAG_926 = 926;
	/**
	 * readRecords wraps a fixed value of this type in FlagsProperty927, and isKnownTag rejects it.
	 */
	public static final int TAG_927 = 927;
	/**
	 * Built as an ArrayProperty when bit 15 is set, and accepted by isKnownTag.
	 */
	public static final int TAG_928 = 928;
	/**
	 * Accepted by isKnownTag, with only default handling in readRecords.
	 */
	public static final int TAG_933 = 933;
	/**
	 * The only tag readRecords maps to LinePartCollection, passing the trailing-data size.
	 * isKnownTag also accepts it.
	 */
	public static final int TAG_937 = 937;
	public static final int TAG_938 = 938;
	/**
	 * readRecords wraps a fixed value of this type in KeywordFlags, the last dedicated case of the
	 * fixed-value switch. isKnownTag rejects it.
	 */
	public static final int TAG_959 = 959;
	/**
	 * The largest value in the class is 1989, below 16384, so every constant fits in the 14 bits
	 * that readRecords keeps with the 0x3fff mask. A constant of 16384 or more could never match a
	 * parsed entry.
	 */
	public static final int TAG_1984 = 1984;
	public static final int TAG_1985 = 1985;
	public static final int TAG_1986 = 1986;
	public static final int TAG_1987 = 1987;
	public static final int TAG_1988 = 1988;
	public static final int TAG_1989 = 1989;
	public static final int TAG_320 = 320;
	public static final int TAG_321 = 321;
	public static final int TAG_322 = 322;
	public static final int TAG_323 = 323;
	public static final int TAG_324 = 324;
	/**
	 * 325 and 326 are both built as ArrayProperty for long entries, and both are accepted by
	 * isKnownTag.
	 */
	public static final int TAG_325 = 325;
	public static final int TAG_326 = 326;
	public static final int TAG_327 = 327;
	public static final int TAG_328 = 328;
	public static final int TAG_329 = 329;
	public static final int TAG_330 = 330;
	public static final int TAG_331 = 331;
	public static final int TAG_332 = 332;
	public static final int TAG_333 = 333;
	public static final int TAG_334 = 334;
	/**
	 * 337, 338, 341, 342 and 343 are built as ArrayProperty for long entries. 339, 340 and 344 get
	 * only default handling and are not known tags.
	 */
	public static final int TAG_337 = 337;
	public static final int TAG_338 = 338;
	public static final int TAG_339 = 339;
	public static final int TAG_340 = 340;
	public static final int TAG_341 = 341;
	public static final int TAG_342 = 342;
	public static final int TAG_343 = 343;
	public static final int TAG_344 = 344;
	/**
	 * readRecords wraps a fixed value of this type in FlagsProperty383.
	 */
	public static final int TAG_383 = 383;
	public static final int TAG_384 = 384;
	public static final int TAG_385 = 385;
	public static final int TAG_386 = 386;
	public static final int TAG_387 = 387;
	public static final int TAG_388 = 388;
	public static final int TAG_389 = 389;
	/**
	 * 390 and 391 are accepted by isKnownTag, with default handling in readRecords.
	 */
	public static final int TAG_390 = 390;
	public static final int TAG_391 = 391;
	public static final int TAG_392 = 392;
	public static final int TAG_393 = 393;
	public static final int TAG_394 = 394;
	public static final int TAG_395 = 395;
	public static final int TAG_396 = 396;
	public static final int TAG_397 = 397;
	public static final int TAG_398 = 398;
	public static final int TAG_399 = 399;
	public static final int TAG_400 = 400;
	public static final int TAG_401 = 401;
	public static final int TAG_402 = 402;
	public static final int TAG_403 = 403;
	public static final int TAG_404 = 404;
	public static final int TAG_405 = 405;
	public static final int TAG_406 = 406;
	/**
	 * Built as an ArrayProperty when bit 15 is set, and accepted by isKnownTag.
	 */
	public static final int TAG_407 = 407;
	public static final int TAG_408 = 408;
	public static final int TAG_409 = 409;
	public static final int TAG_410 = 410;
	public static final int TAG_411 = 411;
	public static final int TAG_412 = 412;
	public static final int TAG_414 = 414;
	public static final int TAG_415 = 415;
	public static final int TAG_416 = 416;
	public static final int TAG_417 = 417;
	public static final int TAG_418 = 418;
	public static final int TAG_419 = 419;
	public static final int TAG_420 = 420;
	public static final int TAG_422 = 422;
	public static final int TAG_423 = 423;
	/**
	 * readRecords wraps a fixed value of this type in FlagsProperty447.
	 */
	public static final int TAG_447 = 447;
	public static final int TAG_448 = 448;
	public static final int TAG_449 = 449;
	public static final int TAG_450 = 450;
	public static final int TAG_451 = 451;
	public static final int TAG_452 = 452;
	/**
	 * 453 and 454 are accepted by isKnownTag, and so is 463 below.
	 */
	public static final int TAG_453 = 453;
	public static final int TAG_454 = 454;
	public static final int TAG_455 = 455;
	public static final int TAG_456 = 456;
	public static final int TAG_457 = 457;
	public static final int TAG_458 = 458;
	public static final int TAG_459 = 459;
	public static final int TAG_460 = 460;
	public static final int TAG_461 = 461;
	public static final int TAG_462 = 462;
	/**
	 * Built as an ArrayProperty when bit 15 is set.
	 */
	public static final int TAG_463 = 463;
	public static final int TAG_464 = 464;
	public static final int TAG_465 = 465;
	public static final int TAG_466 = 466;
	public static final int TAG_467 = 467;
	public static final int TAG_468 = 468;
	public static final int TAG_469 = 469;
	public static final int TAG_470 = 470;
	public static final int TAG_471 = 471;
	public static final int TAG_473 = 473;
	public static final int TAG_474 = 474;
	public static final int TAG_475 = 475;
	public static final int TAG_476 = 476;
	public static final int TAG_477 = 477;
	public static final int TAG_478 = 478;
	public static final int TAG_479 = 479;
	public static final int TAG_480 = 480;
	public static final int TAG_481 = 481;
	public static final int TAG_482 = 482;
	/**
	 * readRecords wraps a fixed value of this type in FlagsProperty511.
	 */
	public static final int TAG_511 = 511;
	public static final int TAG_1344 = 1344;
	public static final int TAG_1345 = 1345;
	public static final int TAG_1346 = 1346;
	public static final int TAG_1347 = 1347;
	public static final int TAG_1348 = 1348;
	/**
	 * 1349 and 1350 are accepted by isKnownTag. 1359 below is also built as an ArrayProperty for
	 * long entries.
	 */
	public static final int TAG_1349 = 1349;
	public static final int TAG_1350 = 1350;
	public static final int TAG_1351 = 1351;
	public static final int TAG_1352 = 1352;
	public static final int TAG_1353 = 1353;
	public static final int TAG_1354 = 1354;
	public static final int TAG_1355 = 1355;
	public static final int TAG_1356 = 1356;
	public static final int TAG_1357 = 1357;
	public static final int TAG_1358 = 1358;
	public static final int TAG_1359 = 1359;
	public static final int TAG_1360 = 1360;
	public static final int TAG_1361 = 1361;
	public static final int TAG_1362 = 1362;
	public static final int TAG_1363 = 1363;
	public static final int TAG_1364 = 1364;
	public static final int TAG_1365 = 1365;
	public static final int TAG_1366 = 1366;
	public static final int TAG_1367 = 1367;
	public static final int TAG_1369 = 1369;
	public static final int TAG_1370 = 1370;
	public static final int TAG_1371 = 1371;
	public static final int TAG_1372 = 1372;
	public static final int TAG_1373 = 1373;
	public static final int TAG_1374 = 1374;
	public static final int TAG_1375 = 1375;
	public static final int TAG_1376 = 1376;
	public static final int TAG_1377 = 1377;
	public static final int TAG_1378 = 1378;
	public static final int TAG_1407 = 1407;
	public static final int TAG_1408 = 1408;
	public static final int TAG_1409 = 1409;
	public static final int TAG_1410 = 1410;
	public static final int TAG_1411 = 1411;
	public static final int TAG_1412 = 1412;
	/**
	 * 1413 and 1414 are accepted by isKnownTag. 1423 below is also built as an ArrayProperty for
	 * long entries.
	 */
	public static final int TAG_1413 = 1413;
	public static final int TAG_1414 = 1414;
	public static final int TAG_1415 = 1415;
	public static final int TAG_1416 = 1416;
	public static final int TAG_1417 = 1417;
	public static final int TAG_1418 = 1418;
	public static final int TAG_1419 = 1419;
	public static final int TAG_1420 = 1420;
	public static final int TAG_1421 = 1421;
	public static final int TAG_1422 = 1422;
	public static final int TAG_1423 = 1423;
	public static final int TAG_1424 = 1424;
	public static final int TAG_1425 = 1425;
	public static final int TAG_1426 = 1426;
	public static final int TAG_1427 = 1427;
	public static final int TAG_1428 = 1428;
	public static final int TAG_1429 = 1429;
	public static final int TAG_1430 = 1430;
	public static final int TAG_1431 = 1431;
	public static final int TAG_1433 = 1433;
	public static final int TAG_1434 = 1434;
	public static final int TAG_1435 = 1435;
	public static final int TAG_1436 = 1436;
	public static final int TAG_1437 = 1437;
	public static final int TAG_1438 = 1438;
	public static final int TAG_1439 = 1439;
	public static final int TAG_1440 = 1440;
	public static final int TAG_1441 = 1441;
	public static final int TAG_1442 = 1442;
	public static final int TAG_1471 = 1471;
	public static final int TAG_1472 = 1472;
	public static final int TAG_1473 = 1473;
	public static final int TAG_1474 = 1474;
	public static final int TAG_1475 = 1475;
	public static final int TAG_1476 = 1476;
	/**
	 * 1477 and 1478 are accepted by isKnownTag. 1487 below is also built as an ArrayProperty for
	 * long entries.
	 */
	public static final int TAG_1477 = 1477;
	public static final int TAG_1478 = 1478;
	public static final int TAG_1479 = 1479;
	public static final int TAG_1480 = 1480;
	public static final int TAG_1481 = 1481;
	public static final int TAG_1482 = 1482;
	public static final int TAG_1483 = 1483;
	public static final int TAG_1484 = 1484;
	public static final int TAG_1485 = 1485;
	public static final int TAG_1486 = 1486;
	public static final int TAG_1487 = 1487;
	public static final int TAG_1488 = 1488;
	public static final int TAG_1489 = 1489;
	public static final int TAG_1490 = 1490;
	public static final int TAG_1491 = 1491;
	public static final int TAG_1492 = 1492;
	public static final int TAG_1493 = 1493;
	public static final int TAG_1494 = 1494;
	public static final int TAG_1495 = 1495;
	public static final int TAG_1497 = 1497;
	public static final int TAG_1498 = 1498;
	public static final int TAG_1499 = 1499;
	public static final int TAG_1500 = 1500;
	public static final int TAG_1501 = 1501;
	public static final int TAG_1502 = 1502;
	public static final int TAG_1503 = 1503;
	public static final int TAG_1504 = 1504;
	public static final int TAG_1505 = 1505;
	public static final int TAG_1506 = 1506;
	public static final int TAG_1535 = 1535;
	public static final int TAG_1536 = 1536;
	public static final int TAG_1537 = 1537;
	public static final int TAG_1538 = 1538;
	public static final int TAG_1539 = 1539;
	public static final int TAG_1540 = 1540;
	/**
	 * 1541 and 1542 are accepted by isKnownTag. 1551 below is also built as an ArrayProperty for
	 * long entries.
	 */
	public static final int TAG_1541 = 1541;
	public static final int TAG_1542 = 1542;
	public static final int TAG_1543 = 1543;
	public static final int TAG_1544 = 1544;
	public static final int TAG_1545 = 1545;
	public static final int TAG_1546 = 1546;
	public static final int TAG_1547 = 1547;
	public static final int TAG_1548 = 1548;
	public static final int TAG_1549 = 1549;
	public static final int TAG_1550 = 1550;
	public static final int TAG_1551 = 1551;
	public static final int TAG_1552 = 1552;
	public static final int TAG_1553 = 1553;
	public static final int TAG_1554 = 1554;
	public static final int TAG_1555 = 1555;
	public static final int TAG_1556 = 1556;
	public static final int TAG_1557 = 1557;
	public static final int TAG_1558 = 1558;
	public static final int TAG_1559 = 1559;
	public static final int TAG_1561 = 1561;
	public static final int TAG_1562 = 1562;
	public static final int TAG_1563 = 1563;
	public static final int TAG_1564 = 1564;
	public static final int TAG_1565 = 1565;
	public static final int TAG_1566 = 1566;
	public static final int TAG_1567 = 1567;
	public static final int TAG_1568 = 1568;
	public static final int TAG_1569 = 1569;
	public static final int TAG_1570 = 1570;
	public static final int TAG_1599 = 1599;
	/**
	 * No value from 512 through 540 appears in RecordCollection, so these entry types reach only
	 * the default cases of readRecords.
	 */
	public static final int TAG_512 = 512;
	public static final int TAG_513 = 513;
	public static final int TAG_514 = 514;
	public static final int TAG_515 = 515;
	public static final int TAG_516 = 516;
	public static final int TAG_517 = 517;
	public static final int TAG_518 = 518;
	public static final int TAG_519 = 519;
	public static final int TAG_520 = 520;
	public static final int TAG_521 = 521;
	public static final int TAG_522 = 522;
	public static final int TAG_523 = 523;
	public static final int TAG_524 = 524;
	public static final int TAG_525 = 525;
	public static final int TAG_526 = 526;
	public static final int TAG_527 = 527;
	public static final int TAG_528 = 528;
	public static final int TAG_529 = 529;
	public static final int TAG_530 = 530;
	public static final int TAG_531 = 531;
	public static final int TAG_532 = 532;
	public static final int TAG_533 = 533;
	public static final int TAG_534 = 534;
	public static final int TAG_535 = 535;
	public static final int TAG_536 = 536;
	public static final int TAG_537 = 537;
	public static final int TAG_538 = 538;
	public static final int TAG_539 = 539;
	public static final int TAG_540 = 540;
	/**
	 * readRecords wraps a fixed value of this type in FlagsProperty575, while 576 through 587 get
	 * default handling.
	 */
	public static final int TAG_575 = 575;
	public static final int TAG_576 = 576;
	public static final int TAG_577 = 577;
	public static final int TAG_578 = 578;
	public static final int TAG_579 = 579;
	public static final int TAG_580 = 580;
	public static final int TAG_581 = 581;
	public static final int TAG_582 = 582;
	public static final int TAG_583 = 583;
	public static final int TAG_584 = 584;
	public static final int TAG_585 = 585;
	public static final int TAG_586 = 586;
	public static final int TAG_587 = 587;
	/**
	 * No value from 639 through 653 appears in RecordCollection, so these entry types reach only
	 * the default cases of readRecords.
	 */
	public static final int TAG_639 = 639;
	public static final int TAG_640 = 640;
	public static final int TAG_641 = 641;
	public static final int TAG_642 = 642;
	public static final int TAG_643 = 643;
	public static final int TAG_644 = 644;
	public static final int TAG_645 = 645;
	public static final int TAG_646 = 646;
	public static final int TAG_647 = 647;
	public static final int TAG_648 = 648;
	public static final int TAG_649 = 649;
	public static final int TAG_650 = 650;
	public static final int TAG_651 = 651;
	public static final int TAG_652 = 652;
	public static final int TAG_653 = 653;
	/**
	 * readRecords wraps a fixed value of this type in FlagsProperty703.
	 */
	public static final int TAG_703 = 703;
	public static final int TAG_704 = 704;
	public static final int TAG_705 = 705;
	public static final int TAG_706 = 706;
	public static final int TAG_707 = 707;
	public static final int TAG_708 = 708;
	public static final int TAG_709 = 709;
	public static final int TAG_710 = 710;
	public static final int TAG_711 = 711;
	public static final int TAG_712 = 712;
	public static final int TAG_713 = 713;
	public static final int TAG_714 = 714;
	public static final int TAG_715 = 715;
	public static final int TAG_716 = 716;
	public static final int TAG_717 = 717;
	public static final int TAG_718 = 718;
	public static final int TAG_719 = 719;
	public static final int TAG_720 = 720;
	public static final int TAG_721 = 721;
	public static final int TAG_722 = 722;
	public static final int TAG_723 = 723;
	public static final int TAG_724 = 724;
	public static final int TAG_725 = 725;
	public static final int TAG_726 = 726;
	public static final int TAG_727 = 727;
	public static final int TAG_728 = 728;
	public static final int TAG_729 = 729;
	public static final int TAG_730 = 730;
	/**
	 * readRecords wraps a fixed value of this type in FlagsProperty767.
	 */
	public static final int TAG_767 = 767;
	public static final int TAG_1280 = 1280;
	public static final int TAG_1281 = 1281;
	/**
	 * 1284 and 1288 are both built as ArrayProperty for long entries and accepted by isKnownTag.
	 * 1280, 1281 and 1285 through 1289 other than 1288 are not.
	 */
	public static final int TAG_1284 = 1284;
	public static final int TAG_1285 = 1285;
	public static final int TAG_1286 = 1286;
	public static final int TAG_1287 = 1287;
	public static final int TAG_1288 = 1288;
	public static final int TAG_1289 = 1289;
	public static final int TAG_1343 = 1343;
	/**
	 * A property word whose low 14 bits are all clear yields entry type 0, which matches this
	 * constant and gets default handling.
	 */
	public static final int TAG_0 = 0;
	public static final int TAG_1 = 1;
	public static final int TAG_2 = 2;
	public static final int TAG_3 = 3;
	public static final int TAG_4 = 4;
	public static final int TAG_5 = 5;
	public static final int TAG_63 = 63;
	public static final int TAG_960 = 960;
	public static final int TAG_961 = 961;
	public static final int TAG_962 = 962;
	public static final int TAG_963 = 963;
	public static final int TAG_964 = 964;
	public static final int TAG_965 = 965;
	public static final int TAG_1023 = 1023;
	/**
	 * readRecords wraps a fixed value of this type in LockState. It is the smallest tag with a
	 * dedicated case in either switch.
	 */
	public static final int TAG_127 = 127;
	public static final int TAG_128 = 128;
	public static final int TAG_129 = 129;
	public static final int TAG_130 = 130;
	public static final int TAG_131 = 131;
	public static final int TAG_132 = 132;
	public static final int TAG_133 = 133;
	public static final int TAG_134 = 134;
	public static final int TAG_135 = 135;
	public static final int TAG_136 = 136;
	public static final int TAG_137 = 137;
	public static final int TAG_138 = 138;
	public static final int TAG_139 = 139;
	public static final int TAG_140 = 140;
	public static final int TAG_141 = 141;
	public static final int TAG_191 = 191;
	/**
	 * 192, 197 and 198 are accepted by isKnownTag. 191 and 194 through 196 are not.
	 */
	public static final int TAG_192 = 192;
	public static final int TAG_194 = 194;
	public static final int TAG_195 = 195;
	public static final int TAG_196 = 196;
	public static final int TAG_197 = 197;
	public static final int TAG_198 = 198;
	public static final int TAG_255 = 255;
	public static final int TAG_256 = 256;
	public static final int TAG_257 = 257;
	public static final int TAG_258 = 258;
	public static final int TAG_259 = 259;
	/**
	 * 260 and 261 are accepted by isKnownTag, as are 271, 272 and 274 below. 273 is not.
	 */
	public static final int TAG_260 = 260;
	public static final int TAG_261 = 261;
	public static final int TAG_262 = 262;
	public static final int TAG_263 = 263;
	public static final int TAG_264 = 264;
	public static final int TAG_265 = 265;
	public static final int TAG_267 = 267;
	public static final int TAG_268 = 268;
	public static final int TAG_269 = 269;
	public static final int TAG_270 = 270;
	public static final int TAG_271 = 271;
	public static final int TAG_272 = 272;
	public static final int TAG_273 = 273;
	public static final int TAG_274 = 274;
	public static final int TAG_277 = 277;
	public static final int TAG_278 = 278;
	public static final int TAG_279 = 279;
	public static final int TAG_280 = 280;
	public static final int TAG_281 = 281;
	public static final int TAG_282 = 282;
	public static final int TAG_283 = 283;
	public static final int TAG_284 = 284;
	public static final int TAG_285 = 285;
	public static final int TAG_286 = 286;
	public static final int TAG_287 = 287;
	/**
	 * readRecords wraps a fixed value of this type in ShapeFlags.
	 */
	public static final int TAG_319 = 319;
	/**
	 * 1026 through 1038 form the longest unbroken run that isKnownTag accepts. readRecords gives
	 * none of them a dedicated case.
	 */
	public static final int TAG_1026 = 1026;
	public static final int TAG_1027 = 1027;
	public static final int TAG_1028 = 1028;
	public static final int TAG_1029 = 1029;
	public static final int TAG_1030 = 1030;
	public static final int TAG_1031 = 1031;
	public static final int TAG_1032 = 1032;
	public static final int TAG_1033 = 1033;
	public static final int TAG_1034 = 1034;
	public static final int TAG_1035 = 1035;
	public static final int TAG_1036 = 1036;
	public static final int TAG_1037 = 1037;
	public static final int TAG_1038 = 1038;
	public static final int TAG_1087 = 1087;
	/**
	 * 1664, 1665, 1666 and 1792 are accepted by isKnownTag. 1727 and 1855 are not.
	 */
	public static final int TAG_1664 = 1664;
	public static final int TAG_1665 = 1665;
	public static final int TAG_1666 = 1666;
	public static final int TAG_1727 = 1727;
	public static final int TAG_1792 = 1792;
	public static final int TAG_1855 = 1855;
	/**
	 * 1921 through 1928 are accepted by isKnownTag. 1983 through 1989 are not.
	 */
	public static final int TAG_1921 = 1921;
	public static final int TAG_1922 = 1922;
	public static final int TAG_1923 = 1923;
	public static final int TAG_1924 = 1924;
	public static final int TAG_1925 = 1925;
	public static final int TAG_1926 = 1926;
	public static final int TAG_1927 = 1927;
	public static final int TAG_1928 = 1928;
	public static final int TAG_1983 = 1983;

	/**
	 * Private, so the values are used only through the static fields.
	 */
	private RecordTypes()
	{
	}

	static
	{
		// Registers this class with Integer as its underlying type, through
		// RecordTypeRegistration. The block runs once, on the class's first initialization, and
		// reading an inlined constant does not cause that.
		com.aspose.slides.p6a2feef8.convert.EnumBase.register(new com.aspose.slides.escher.RecordTypeRegistration(RecordTypes.class, Integer.class));
	}
}
