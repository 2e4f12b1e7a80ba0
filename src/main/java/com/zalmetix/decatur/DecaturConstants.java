/*
 * Holds only integer constants in one interface, with no methods and no state. The constants fall
 * into groups by name prefix: command codes (k…Cmd, and a separate, smaller numbering in
 * k…SessionCmd), field tags (tag…), client notification codes (CN_…), key codes (Key_…), and many
 * state, result, kind and flag values (k…). A number on its own does not identify its constant:
 * values repeat between groups and sometimes inside one, so code must know which group a field
 * belongs to before comparing. Most groups are plain enumerations compared with ==, while the
 * single-bit sets can be combined with | and tested with &.
 */
package com.zalmetix.decatur;

/**
 * Every field in an interface is implicitly public, static and final, so the mixed spellings below
 * ("final int", "static final int", "public static final int") all declare the same kind of
 * constant. Each initializer is a compile-time constant, so Java copies the value into every class
 * that uses it; after changing a number, rebuild every class that refers to it or it keeps the old
 * value. A class that implements this interface can use the names without qualification.
 */
public interface DecaturConstants {

    /**
     * -1 lies outside the non-negative range used by the command and tag numbers, so it cannot
     * collide with them; kUnknownError below has the same value.
     */
    final int kInvalidContext = -1;

    /**
     * Error codes run from 0 to 13 with 0 meaning success, but kUnknownError is -1. A test such as
     * code != kNoError catches every error, while code > kNoError misses kUnknownError.
     */
    final int kNoError = 0;
    final int kParsingError = 1;
    final int kMissingContextError = 3;
    final int kMissingEncryptionError = 4;
    final int kTutorIsSendingWinDataError = 5;
    final int kUnknownTokenError = 6;
    final int kNotUpdateableError = 7;
    final int kInvalidCommandError = 8;
    final int kInvalidArgumentError = 9;
    /**
     * Shares the value 9 with kInvalidArgumentError, so a received 9 cannot be told apart by
     * value, and a switch cannot use both names as case labels because Java rejects duplicate case
     * constants.
     */
    final int kMinimumEncryptionUnavailable = 9;
    final int kNotConnectedError = 10;
    final int kInvalidCallerThreadError = 11;
    final int kOperationFailedError = 12;
    final int kMinimumEncryptionError = 13;
    /**
     * Takes the value 2, which the sequence above skips between kParsingError (1) and
     * kMissingContextError (3).
     */
    final int kUnknownEncryptionError = 2;
    final int kUnknownError = -1;

    /**
     * kSelectCmd (5) and kActionCmd (12) are plain command codes. 5 is also
     * kStudentSurveyRequestSessionCmd and 12 is also kCurrentDirectorySessionCmd, so the session
     * numbering must never be compared against these.
     */
    final int kSelectCmd = 5;
    final int kActionCmd = 12;

    /**
     * 0 is also kSelectGroupRequestSessionCmd in the session numbering, so a zero command is only
     * "undefined" when it comes from the plain command field.
     */
    final int kUndefinedCmd = 0;
    final int kAcceptedCmd = 1;
    final int kAcceptedSelectCmd = 2;
    final int kRejectCmd = 3;
    final int kRejectedCmd = 4;
    final int kFlushCmd = 6;
    final int kChallengeCmd = 8;
    final int kLoginCmd = 7;
    final int kConfigCmd = 10;
    /**
     * kSysInfoCmd and kChannelUpdateSessionCmd are both 9, and kConfigCmd and kDrivesSessionCmd
     * are both 10. The ...SessionCmd names form their own small numbering, which overlaps the
     * plain ...Cmd numbers.
     */
    final int kSysInfoCmd = 9;
    final int kChannelUpdateSessionCmd = 9;
    final int kCurrentDirectorySessionCmd = 12;
    final int kDrivesSessionCmd = 10;
    /**
     * Several request/reply pairs sit one apart, with the request one below the reply: drives
     * 90/91, current directory 92/93, file list 94/95, file checksum 88/89, file permission
     * 105/106, block checksums 110/111. The rule does not hold everywhere, for example
     * kMonitorInfoRequestCmd is 38 and kMonitorInfoCmd is 37, so look each pair up rather than
     * adding one.
     */
    final int kCurrentDirectoryCmd = 93;
    final int kDrivesCmd = 91;
    final int kFileListSessionCmd = 13;
    final int kFileListCmd = 95;
    /**
     * The session numbers for file operations have no fixed offset from their plain commands: read
     * is 102 against 11 and open is 99 against 19, and write is 98 against 21, so each mapping
     * must be written out by hand.
     */
    final int kReadFileSessionCmd = 11;
    final int kFileResultSessionCmd = 14;
    final int kFileResultCmd = 101;

    /**
     * File operation commands fill 96 to 103 (delete 96, rename 97, write 98, open 99, close 100,
     * result 101, read 102, make directory 103), with copy placed apart at 113.
     */
    final int kOpenFileCmd = 99;
    final int kCloseFileCmd = 100;
    final int kMakeDirCmd = 103;
    final int kDeleteFileCmd = 96;
    final int kRenameFileCmd = 97;
    final int kWriteFileCmd = 98;
    final int kFileChecksumCmd = 89;
    final int kGetFileChecksumCmd = 88;
    final int kCopyFileCmd = 113;

    /**
     * The session counterparts are 19 to 23 plus 27, not in the same order as the plain commands:
     * write is 21 here though it is the lowest plain value, 98.
     */
    final int kOpenFileSessionCmd = 19;
    final int kCloseFileSessionCmd = 20;
    final int kDeleteFileSessionCmd = 22;
    final int kRenameFileSessionCmd = 23;
    final int kWriteFileSessionCmd = 21;
    final int kFileChecksumSessionCmd = 27;

    final int kGetFileListCmd = 94;
    final int kGetDrivesCmd = 90;
    final int kGetCurrentDirectoryCmd = 92;

    /**
     * Attribute and permission commands run 104 to 109: set attributes 104, get/reply permission
     * 105/106, get name 107, set 108, set name 109.
     */
    final int kSetAttrCmd = 104;
    final int kGetFilePermissionCmd = 105;
    final int kFilePermissionCmd = 106;
    final int kCreatePageCmd = 157;
    final int kEnumDriveCmd = 142;
    final int kGetPageContentCmd = 158;
    final int kCreateJournalEntryCmd = 161;


    final int kReadFileCmd = 102;
    /**
     * kSeekFileCmd is 112, right after the block checksum pair 110/111 and before kCopyFileCmd
     * (113).
     */
    final int kSeekFileCmd = 112;
    final int kSetFilePermissionCmd = 108;
    final int kGetFilePermissionNameCmd = 107;
    final int kSetFilePermissionNameCmd = 109;
    final int kGetChecksumsForFileBlocksCmd = 110;
    final int kChecksumsForFileBlocksCmd = 111;
    final int kUDPFileBeginCmd = 114;
    final int kUDPFileEndCmd = 115;
    final int kUDPFileDataCmd = 116;
    /**
     * Q&A commands take 117 to 120, right after the UDP block.
     */
    final int kQandAAnswerTimeCmd = 117;
    final int kQandATimedoutCmd = 118;
    final int kQandAPeerAssessCmd = 119;
    final int kStudentQandAInfoCmd = 120;

    /**
     * Group selection uses 121 (request) and 122 (response); the session numbering uses 0 and 26
     * for the same pair.
     */
    final int kSelectGroupRequestCmd = 121;
    final int kSelectGroupResponseCmd = 122;
    final int kShowRandomSelectionCmd = 123;
    /**
     * Application launch is 124 and store application launch is 125; their session values are 30
     * and 31.
     */
    final int kLaunchApplicationCmd = 124;
    final int kLaunchStoreApplicationCmd = 125;

    final int kPluginCmd = 126;
    final int kPluginInitCmd = 127;
    final int kPluginPollCmd = 128;
    
    /**
     * Web control modes take 129 to 133 and application control modes 134 to 138, followed by the
     * approved web list pair 139/140, whose fragment command sits one below the whole-list
     * command.
     */
    final int kWebControlRestrictAllCmd = 129;
    final int kWebControlUnrestrictedCmd = 130;
    final int kWebControlApprovedOnlyCmd = 131;
    final int kWebControlBlockRestrictedCmd = 132;
    final int kWebControlFilterCmd = 133;
    final int kApplicationControlUnrestrictedCmd = 134;
    final int kApplicationControlApprovedOnlyCmd = 135;
    final int kApplicationControlBlockRestrictedCmd = 136;
    final int kApplicationControlKillAllCmd = 137;
    final int kApplicationControlMinimizeAllCmd = 138;
    final int kApprovedWebListFragmentCmd = 139;
    final int kApprovedWebListCmd = 140;
    
    /**
     * WebRTC join, rejoin, leave and leave class are 183 to 186. Each is 55 above the notification
     * with the matching name (CN_WEBRTC_JOIN_ROOM 128 up to CN_LEAVE_CLASS 131), so 186 - 55 =
     * 131.
     */
    final int kJoinWebRTCRoomCmd = 183;
    final int kRejoinWebRTCRoomCmd = 184;
    final int kLeaveWebRTCRoomCmd = 185;
    final int kLeaveClassCmd = 186;

    /**
     * kAutoTickleCmd (45) is one above kTickleCmd (44), declared in the COMMANDS block.
     */
    final int kAutoTickleCmd = 45;
    final int kSetVolumeSessionCmd = 29;
    final int kStudentUISessionCmd = 28;
    /**
     * Session command 2 shares its number with kAcceptedSelectCmd among the plain commands.
     */
    final int kStudentRewardSessionCmd = 2;
    final int kLeaveClassSessionCmd = 51;

    /**
     * Keyboard and mouse injection commands run 27 to 32. kSendKeyCmd's 27 equals
     * kFileChecksumSessionCmd, so keep the two numberings apart.
     */
    final int kSendKeyCmd = 27;
    final int kSendCharCmd = 28;

    final int kSendMouseClickCmd = 29;
    final int kSendMouseClickAtCmd = 30;
    final int kSendMouseMoveCmd = 31;
    final int kSendMouseWheelCmd = 32;

    // WHITEBOARD

    final int kWhiteboardMouseEventCmd = 165;
    /**
     * Whiteboard commands fill 163 to 175. For the twelve whiteboard commands, open 163 to close
     * 174, the session value is the plain value minus 128; for example clear is 170 - 128 = 42 =
     * kClearWhiteboardSessionCmd.
     */
    final int kInitialiseWhiteboardCmd = 164;
    final int kOpenWhiteboardCmd = 163;
    final int kCloseWhiteboardCmd = 174;
    final int kClearWhiteboardCmd = 170;
    final int kSetWhiteboardLeaderCmd = 168;
    final int kRemoveWhiteboardLeaderCmd = 169;
    /**
     * kSetDeviceControlPolicyCmd (175) falls inside the whiteboard numbers but is not a whiteboard
     * command, and 175 - 128 = 47 is kMuteSoundSessionCmd, so the minus-128 rule above does not
     * apply to it.
     */
    final int kSetDeviceControlPolicyCmd = 175;
    final int kWhiteboardPenWidthCmd = 171;
    final int kWhiteboardToolCmd = 172;
    final int kWhiteboardColourCmd = 173;

    final int kNewScrapeCmd = 34;
    final int kWinDataCmd = 25;
    /**
     * Show modes: 0 is full screen and 1 is windowed.
     */
    final int kFullScreenShow = 0;
    final int kWindowedShow = 1;
    final int kNoSeverity = 0;
    final int kInformationSeverity = 1;
    final int kWarningSeverity = 2;
    final int kCriticalSeverity = 3;

    final int kNoIcon = 0;
    final int kInformationIcon = 1;
    final int kQuestionIcon = 2;
    final int kWarningIcon = 3;
    final int kStopIcon = 4;

    /**
     * -1 stands for "no result" because valid survey result values here are not negative.
     */
    final int kNoSurveyResult = (-1);

    final int kTouchInputCmd = 149;
    final int kKeyboardInputCmd = 148;
    final int kMouseInputCmd = 147;
    /**
     * Enumeration commands span 141 to 156: drives 141, drive 142, folder 143, schools 144, school
     * classes 145, school class 146, class notebooks 153, notebooks 154, sections 155, pages 156.
     */
    final int kEnumClassNotebooksCmd = 153;
    final int kEnumDrivesCmd = 141;
    final int kEnumFolderCmd = 143;
    final int kEnumSchoolsCmd = 144;
    final int kEnumSchoolClassesCmd = 145;
    final int kEnumSchoolClassCmd = 146;
    final int kEnumNotebooksCmd = 154;
    final int kEnumPagesCmd = 156;
    final int kEnumSectionsCmd = 155;
    final int kGetPhotoCmd = 152;
    final int kGeoLocationCmd = 151;
    final int kGetGeneratedIdCmd = 159;
    final int kGetClassNotebookStudentsCmd = 160; // get list of students for a given notebook

    final int kOSNavigationInputCmd = 150;
    /**
     * The block checksum session pair is 15 (get) and 16 (reply), so the "get one below reply"
     * rule also holds in this session pair.
     */
    final int kChecksumsForFileBlocksSessionCmd = 16;
    final int kGetChecksumsForFileBlocksSessionCmd = 15;
    final int kGetFilePermissionSessionCmd = 17;
    final int kGetCurrentDirectorySessionCmd = 18;

    final int kSetVolumeCmd = 71;

    /**
     * Name request and response are 51 and 52, one apart like the file get/reply pairs, while
     * announce is 53.
     */
    final int kAnnounceCmd = 53;
    final int kNameRequestCmd = 51;
    final int kNameResponseCmd = 52;

    /**
     * kReconnectChangeCmd takes 74, between the thumbnail request (73) and kInventoryFragmentCmd
     * (75).
     */
    final int kReconnectChangeCmd = 74;

    /**
     * kAudioSampleCmd (180) has kAudioSampleFragmentCmd one below it at 179, the same
     * fragment-then-whole layout as the activity, inventory and stream commands.
     */
    final int kAudioSampleCmd = 180;
    final int kAudioStatSessionCmd = 50;

    final int kDeviceChangeCmd = 182;
    
    /**
     * Mute sound (176), start capture (177) and stop capture (178) have session values 47, 48 and
     * 49: each is the plain value minus 129, not the minus 128 used by the whiteboard commands.
     */
    final int kMuteSoundSessionCmd = 47;
    
    final int kInitialiseWhiteboardSessionCmd = 36;
    
    final int kMuteSoundCmd = 176;
    
    /**
     * Battery and WLAN use requests 49 and 50 with replies 47 and 48, so here the reply is two
     * below the request, not one above.
     */
    final int kRequestWlanCmd = 50;

    final int kRequestBatteryCmd = 49;
    final int kBatteryInfoCmd = 47;
    final int kWlanInfoCmd = 48;
    /**
     * kMonitorInfoCmd (37) is the reply to kMonitorInfoRequestCmd (38), one below it.
     */
    final int kMonitorInfoCmd = 37;
    
    /**
     * Audio capture runs start 177, stop 178, sample fragment 179, sample 180, and the stat
     * command 181 in the COMMANDS block.
     */
    final int kStartAudioCaptureCmd = 177;
    final int kStopAudioCaptureCmd = 178;
    final int kAudioSampleFragmentCmd = 179;

    // TAGS

    final int tagToken = 2;
    /**
     * Tag numbers name fields and form their own numbering. tagNode's 3 is unrelated to
     * kMissingContextError or any other k value of 3.
     */
    final int tagNode = 3;
    final int tagAction = 42;
    final int tagUsername = 19;
    final int tagPassword = 20;
    /**
     * The file position and size tags sit together: size 262, offset 263, offset high 264, then
     * path 265 through attributes 269 further down.
     */
    final int tagOffset = 263;
    final int tagOffsetHigh = 264;
    final int tagSize = 262;
    final int tagMode = 36;
    final int tagType = 4;
    final int tagCode = 7;
    final int tagDescription = 57;
    final int tagOpenMode = 274;
    final int tagFlags = 47;
    final int tagFlagsMask = 50;
    /**
     * Seek position and seek method are 275 and 276, just after tagOpenMode (274).
     */
    final int tagSeekPos = 275;
    final int tagSeekHow = 276;
    final int tagFileList = 277;
    /**
     * Block-transfer tags run checksum 259, block size 279, blocks left 280, max blocks 281, max
     * packet size 282, checksums per block 283, bytes transferred 286.
     */
    final int tagBlocksLeft = 280;
    final int tagChecksum = 259;

    final int kInvalidPin = 25;


    // For File Transfers
    final int tagBlockSize = 279;
    final int tagCksPerBlock = 283;
    final int tagMaxBlocks = 281;
    final int tagMaxPocketSize = 282;
    final int tagBytesTransfered = 286;

    /**
     * tagAbortReason (467) belongs to the licence and cloud tags numbered 450 to 475, not to the
     * block-transfer tags above.
     */
    final int tagAbortReason = 467;

    final int tagAcceptedLicenceTypes = 464;

    /**
     * Licence types are 1 (server) and 2 (manual). 0 is not given a licence type name.
     */
    final int kLicenceTypeServer = 1;
    final int kLicenceTypeManual = 2;

    final int tagAccessToken = 460;

    /**
     * Cloud sign-in tags use 450 to 463 in an order that does not follow their declaration;
     * compare them by name, never by position.
     */
    final int tagAuthenticatorType = 455;

    final int tagCloudId = 456;

    final int tagDataObjects = 457;
    final int tagSignInStatus = 458;
    final int tagUserCancelled = 451;
    final int tagStorageProvider = 459;
    final int tagCloudStorageType = 450;

    /**
     * Cloud states are written in hex, 0x00 to 0x16, but only seven values are named and they are
     * not single bits, so compare a state with == rather than testing it with &.
     */
    final int kCloudStateUnknown = 0x00;
    final int kCloudStateAvailable = 0x01;
    final int kCloudStateInClass = 0x03;

    final int kCloudStateUnlicensed = 0x12;
    final int kCloudStateOffNetwork = 0x14;
    final int kCloudStateOutOfHours = 0x15;
    final int kCloudStateNotConnected = 0x16;

    final int tagPackageName = 79;
    final int tagLicenceAuthorisation = 461;
    final int tagLicenceValid = 462;
    final int tagLicenceDaysRemaining = 463;

    final int tagFileSystemItem = 465;
  /**
   * Cursor tags run 555 to 559 in the order image, width, height, hot-spot X, hot-spot Y.
   */
  final int tagTitle = 427;
  final int tagCursorImage = 555;
  final int tagCursorWidth = 556;
  final int tagCursorHeight = 557;
  final int tagCursorHotX = 558;
  final int tagCursorHotY = 559;

  /**
   * Network and gateway tags cluster in 544 to 551: primary gateway 544, secondary 545, key 546,
   * device name 547, cloud state 548, class code 549, safeguarding group 550, external address
   * 551.
   */
  final int tagExternalIPAddress = 551;
  final int tagPrimaryGateway = 544;

  final int tagSecondaryGateway = 545;
  final int tagSafeguardingGroupId = 550;
  final int tagGatewayKey = 546;

  final int tagDeviceName = 547;
  final int tagCloudState = 548;
  final int tagClassCode = 549;

  /**
   * Key-derivation and cipher tags sit in 532 to 542: cipher algorithm 533, settings key 537,
   * iteration count 538, key length 539, severity 542.
   */
  final int tagSeverity = 542;
  final int tagIterationCount = 538;
  final int tagSettingsKey = 537;
  final int tagKeyLength = 539;

  final int tagCipherAlgorithm = 533;
  final int tagShowStudentUI = 530;
  final int tagEnclosureType = 474;

  /**
   * Tags from 308 to 316 cover inventory, PIN, URL, unicode key and rewards; tagRewardChange (315)
   * comes before tagRewardCount (316) even though it is declared after it.
   */
  final int tagURL = 313;
  final int tagValidatePin = 312;
  final int tagPin = 310;
  final int tagInventoryBin = 308;
  final int tagInventory = 309;
  final int tagFunCaps = 314;
  final int tagRewardCount = 316;
  final int tagRewardChange = 315;
  /**
   * Q&A tags start at tagCanDoQandA (317). From tagTeamName (319) to tagAscendingOrderTime (400)
   * each tag declared is one above the one before.
   */
  final int tagQandACmdMask = 318;
  final int tagCanDoQandA = 317;
  final int tagTeamName = 319;
  final int tagTeamToken = 320;
  final int tagTeamMembers = 321;
  final int tagTeamMemberCount = 322;
  final int tagShowQandADialog = 323;
  final int tagShowResponses = 324;
  final int tagAnswerButtonEnabled = 325;
  final int tagAnswerEditEnabled = 326;
  final int tagAnswer = 327;
  final int tagColor = 328;
  final int tagStudentName = 329;
  final int tagLocalStudentID = 330;
  final int tagIsSelected = 331;
  final int tagIsExcluded = 332;
  final int tagShowRandomIndicator = 333;
  final int tagAnswerMode = 334;
  final int tagQuestionMode = 335;

  final int tagQuestionType = 336;
  final int tagSound = 337;
  final int tagRoundNumber = 338;
  final int tagNextRoundAvailable = 339;
  final int tagThinkingTimeEnabled = 340;
  final int tagThinkingTime = 341;
  final int tagAnswerTimeLimitEnabled = 342;
  final int tagAnswerTimeLimit = 343;
  final int tagAnswerTime = 344;
  final int tagAnswerResult = 345;
  final int tagPosition = 346;
  final int tagBouncePosition = 347;
  final int tagBounceAvailable = 348;
  final int tagPeerReviewOn = 349;
  final int tagPeerReviewed = 350;
  final int tagPeerReview = 351;
  final int tagPeerReviewResult = 352;
  final int tagPeerIsCorrectCount = 353;
  final int tagPeerIsIncorrectCount = 354;
  final int tagPeerRevieweeToken = 355;

  final int tagIsPeerReviewee = 356;
  final int tagTeamDetails = 357;
  final int tagResponses = 358;
  final int tagStudentsInfo = 359;
  final int tagStudentsState = 360;
  final int tagStudentStateMask = 361;

  /**
   * tagStudentStateMask (361) and tagStudentSelectedState (362) sit just before the bounce and
   * random-selection settings at 363 to 365.
   */
  final int tagStudentSelectedState = 362;
  final int tagAutoBounceEnabled = 363;
  final int tagMaximumBounceCount = 364;
  final int tagRandomSelectCount = 365;

  final int tagOnlySelectOnce = 366;
  final int tagRewardForCorrect = 367;

  final int tagExcludeIfCorrect = 368;
  final int tagPunishForIncorrect = 369;
  final int tagExcludeIfIncorrect = 370;
  final int tagShowResultsAtStudents = 371;
  final int tagOnlyShowPlacedStudents = 372;
  final int tagTutorSoundEnabled = 373;
  final int tagStudentSoundEnabled = 374;
  final int tagTutorSoundVolume = 375;
  final int tagStudentSoundVolume = 376;
  /**
   * Random team and student tags run 377 to 386, with iteration count, interval and iterations
   * left at 383 to 385.
   */
  final int tagRandomTeamCount = 377;
  final int tagClearTeamPoints = 378;
  final int tagHaveExistingTeams = 379;
  final int tagAnswerIsCaseSensitive = 380;
  final int tagRandomStudentCount = 381;
  final int tagRandomStudentSoundEnabled = 382;
  final int tagRandomStudentIterationCount = 383;
  final int tagRandomStudentIterationInterval = 384;
  final int tagRandomStudentIterationsLeft = 385;
  final int tagRandomStudentSelectedStudents = 386;

  final int tagRotation = 387;
  final int tagGroupMode = 388;
  final int tagGroupName = 389;
  final int tagGroups = 390;
  /**
   * Drive and directory tags are 391 to 393, and file-list query options 394 to 400: command, max
   * files, first, allow huge, and three ascending-order flags for size, name and time.
   */
  final int tagDrive = 391;
  final int tagSizeInMB = 392;
  final int tagCurDirName = 393;
  final int tagCommand = 394;
  final int tagMaxFiles = 395;
  final int tagFirst = 396;
  final int tagAllowHuge = 397;
  final int tagAscendingOrderSize = 398;
  final int tagAscendingOrderName = 399;
  final int tagAscendingOrderTime = 400;
  /**
   * Room, client and group identifiers are 401 to 403, followed by peer tags 404 to 407.
   */
  final int tagRoomID = 401;
  final int tagClientID = 402;
  final int tagGroupID = 403;
  final int tagRemonstrating = 404;
  final int tagPeerName = 405;
  final int tagPeerUsername = 406;
  final int tagPeerChannel = 407;
  final int tagHelpRequest = 408;
  final int tagHelpRequestUsername = 409;
  final int tagHelpRequestMessage = 410;
  final int tagHelpRequestTime = 411;
  final int tagHelpRequestLevel = 412;
  final int tagAutoHide = 413;
  final int tagOrganisation = 414;
  final int tagEmail = 415;
  final int tagLicensee = 416;
  final int tagLicensedCount = 417;
  final int tagExpiryDate = 418;
  final int tagLicenceVersion = 419;
  final int tagCommandLine = 420;
  final int tagQuickLaunchType = 421;
  final int tagEntityId = 422;
  final int tagManufacturer = 423;
  final int tagModel = 424;
  final int tagMaximumSlaveCount = 425;
  final int tagMaximumSessionCount = 426;

  /**
   * tagProcessId (432) is declared before tagHwnd (428) through tagTransactionResponse (431) but
   * numbered after them.
   */
  final int tagProcessId = 432;
  final int tagHwnd = 428;
  final int tagDeviceID = 429;
  final int tagTransactionID = 430;
  final int tagTransactionResponse = 431;

  /**
   * Image tags are mask 433, format 434, pixel format 435, desired format 436, base64 446;
   * tagWebControlMode (437) sits between them by value.
   */
  final int tagWebControlMode = 437;
  final int tagImageMask = 433;
  final int tagImageFormat = 434;
  final int tagImagePixelFormat = 435;
  final int tagDesiredImageFormat = 436;

  final int tagImageBase64 = 446;
  final int tagAlignment = 485;

  /**
   * Page layout and journal tags use 476 to 487 and are declared in an order unrelated to their
   * numbers.
   */
  final int tagRows = 483;
  final int tagColumns = 484;
  final int tagPage = 482;
  final int tagJournalType = 481;
  final int tagJournalItemType = 480;
  final int tagParentToken = 479;
  final int tagOneNoteClientUrl = 477;
  final int tagOneNoteWebUrl = 478;
  final int tagHTML = 486;
  /**
   * The three access token tags take 452, 453 and 454, just after tagUserCancelled (451) and
   * before tagAuthenticatorType (455).
   */
  final int tagOneDriveAccessToken = 452;
  final int tagOffice365SchoolsAccessToken = 453;
  final int tagOneNoteAccessToken = 454;
  final int tagFontSize = 487;
  final int tagPreviousDisplayName = 476;
  final int tagDeviceIdentifiers = 472;
  final int tagUsernames = 470;
  final int tagUserEmailAddresses = 471;

  final int tagGeneratedId = 488;
  final int tagLatLong = 473;
  final int tagJournalStarted = 490;
  /**
   * The whiteboard tags are mouse event 491, leader 492 and tool 493, with tagCanDoWhiteboard at
   * 494 in the MORE TAGS block.
   */
  final int tagWhiteboardMouseEvent = 491;
  final int tagWhiteboardLeader = 492;

  final int tagTool = 493;

  /**
   * tagAddChatToJournal is 163, among the chat tags 155 to 163, far below the journal tags near
   * 480.
   */
  final int tagAddChatToJournal = 163;
  final int tagMessage = 71;
  final int tagCustomField1 = 241;
  final int tagCustomField2 = 242;

  final int tagDomain = 495;
  final int tagLanguageCode = 291;
  final int tagCharEncoding = 290;
  /**
   * Chat capability and identity tags span 155 to 163, plus tagCanDoChatEx at 110.
   */
  final int tagCanDoChatEx = 110;
  final int tagCanDoViewShare = 145;
  final int tagCanDoViewWatch = 144;
  final int tagCanDoViewControl = 146;
  final int tagCanDoDropbox = 153;
  final int tagCanDoWirelessState = 154;
  final int tagChatTopic = 155;
  final int tagChatID = 158;
  final int tagChatClientName = 156;
  final int tagChatAlwaysVisible = 159;
  final int tagAppType = 55;

  /**
   * Path tags run path 265, new path 266, remote path 267, temp path 268, attributes 269.
   */
  final int tagAttributes = 269;
  final int tagTempPath = 268;
  final int tagRemotePath = 267;
  final int tagPath = 265;

  /**
   * Two handle tags, 260 and 261, allow a message to carry two file handles at once.
   */
  final int tagHandle = 260;
  final int tagHandle2 = 261;

  final int tagReconnectAddress = 288;
  final int tagReconnectActive = 287;
  final int tagIcon = 72;
  final int tagSender = 69;
  /**
   * Capability tags (tagCanDo…) are spread over 98 to 517 and declared out of numeric order; look
   * each one up by name.
   */
  final int tagCanDoPin = 133;
  final int tagCanDoSmartcardAuth = 129;
  /**
   * The OrLater tags take values from 111 to 132 and are not ordered by the number in their names,
   * so they must not be compared as ranges.
   */
  final int tagNsm1100OrLater = 132;
  final int tagNsm900OrLater = 121;
  final int tagNsmCanDoRemoteCmd = 122;
  final int tagNss1050OrLater = 130;
  final int tagNss750OrLater = 118;
  final int tagThinClient = 131;
  final int tagAesActive = 112;

  final int tagRoswellClient = 134;
  final int tagEncryptLevel = 136;
  final int tagMinimumEncryptLevel = 137;
  final int tagPalSize = 138;
  final int tagCodePage = 139;
  final int tagViewCacheSize = 140;
  final int tagResetCompressor = 141;
  final int tagUseCompression = 166;
  final int tagRemoteControlActive = 167;
  final int tagLocalControlActive = 168;
  final int tagSpeculativeLogin = 142;
  final int tagConnectTime = 77;
  final int tagHostname = 14;
  final int tagName = 13;
  final int tagAddress = 15;
  final int tagSerialNumber = 96;
  final int tagProtocol = 18;
  final int tagProductVer = 29;
  final int tagScale = 37;
  final int tagInterval = 76;
  /**
   * Requested-screen tags run 293 to 300 in the order interval, width, height, colour bits,
   * format, flags, monitor selection, monitor count.
   */
  final int tagRequestedInterval = 293;
  final int tagRequestedHeight = 295;
  final int tagRequestedWidth = 294;
  final int tagRequestedColorBits = 296;
  final int tagRequestedFormat = 297;
  final int tagRequestedFlags = 298;
  final int tagRequestedMonitorSelection = 299;
  final int tagRequestedMonitorCount = 300;
  final int tagHeight = 35;
  final int tagWidth = 34;
  final int tagProductName = 32;

  final int tagProductShortName = 33;
  final int tagGateway = 30;
  final int tagOemName = 31;

  /**
   * Monitor selection and count tags also exist in requested form at 299 and 300; these
   * unrequested ones are 217 and 216.
   */
  final int tagAnnouncerAppType = 218;
  final int tagMonitorSelection = 217;

  final int tagMonitorCount = 216;
  final int tagComputerName = 215;
  final int tagScrollLockOn = 214;
  final int tagNumLockOn = 213;
  final int tagCapsLockOn = 212;
  /**
   * Date parts go day 208, month 209, year 210, the reverse of their declaration order here, with
   * tagZone at 211.
   */
  final int tagYear = 210;
  final int tagMonth = 209;
  final int tagDay = 208;

  final int tagOccurence = 207;
  final int tagWeekDays = 205;
  final int tagWeekParity = 206;
  final int tagTiming = 204;
  /**
   * Message timing and delivery tags run 195 to 207, from tagFromDateTime 195 to tagOccurence 207.
   */
  final int tagRecipientCount = 202;
  final int tagAcknowledgeCount = 203;
  final int tagAcknowledgeTime = 201;
  final int tagReceiveTime = 200;
  final int tagDateTime = 199;

  final int tagOperatorName = 198;
  final int tagBroadcastFlags = 197;
  final int tagToDateTime = 196;
  final int tagFromDateTime = 195;
  final int tagMonitors = 194;

  /**
   * Monitor rectangle tags go left 190, top 191, right 192, bottom 193, followed by tagMonitors at
   * 194.
   */
  final int tagMonitorRectBottom = 193;
  final int tagMonitorRectRight = 192;

  final int tagMonitorRectTop = 191;
  final int tagMonitorRectLeft = 190;

  final int tagMonitorNumber = 189;
  final int tagMonitorInfo = 188;
  final int tagColorDepth = 187;
  final int tagPalette = 186;

  final int tagVideoHint = 185;
  /**
   * Remote screen tags run 177 to 187: cache size, colour bits, palette size, width, height, big
   * cache, X offset, Y offset, video hint, palette, colour depth.
   */
  final int tagRemoteScreenYOffset = 184;
  final int tagRemoteScreenXOffset = 183;
  final int tagRemoteScreenBigCache = 182;
  final int tagRemoteScreenHeight = 181;
  final int tagRemoteScreenWidth = 180;

  final int tagRemoteScreenPalSize = 179;
  final int tagRemoteScreenColorBits = 178;
  final int tagRemoteScreenCacheSize = 177;
  
  /**
   * Input tags run keystroke 169, character 170, key pressed 171, mouse button 172, X 173, Y 174,
   * wheel delta 175, input 176.
   */
  final int tagInput = 176;
  final int tagMouseDeltaWheel = 175;
  final int tagMousePosY = 174;
  final int tagMousePosX = 173;
  final int tagMouseButton = 172;
  final int tagKeyPressed = 171;
  final int tagCharacter = 170;
  final int tagKeystroke = 169;
  final int tagDisableViewControl = 149;
  final int tagDisableViewShare = 148;
  final int tagDisableViewWatch = 147;
  final int tagCanDoLockMouseAndKeyboard = 150;
  final int tagCanDoFunctionKeys = 151;
  final int tagCanDoFileTransfer = 152;
  final int tagExtra = 64;
  final int tagMessageFallback = 70;
  final int tagPlaySound = 73;
  final int tagReason = 74;

  final int tagProductCode = 75;

  final int tagPublishTutor = 84;
  final int tagPlatform = 85;
  final int tagPlatformOS = 86;
  final int tagPlatformVariant = 87;
  final int tagPlatformArch = 88;
  final int tagBuildSpec = 81;
  final int tagSecurityKey = 82;
  final int tagMatchName = 83;
  final int tagPackageId = 80;

  /**
   * Core and transport capability tags occupy 89 to 109.
   */
  final int tagCoreVersion = 9;
  final int tagIsCloudProduct = 89;
  final int tagMaxTransportPacket = 90;
  final int tagMaxPacketSize = 91;
  final int tagProtocolVer = 92;
  final int tagReceiveBuffers = 93;
  final int tagFixPrintCapture = 100;
  final int tagCanDoLListFiles = 99;
  final int tagCanDoSListFiles = 98;
  final int tagCanDoLogin = 105;
  final int tagCanDoSysInfo = 104;
  final int tagCanDoAudio = 106;
  final int tagCanRequestPrnDriver = 103;
  final int tagCanDoEcho = 101;
  final int tagCanDoCompression = 102;
  final int tagInactivityTimeout = 97;
  final int tagLegacyPassword = 95;
  final int tagAwaitUserAcknowledgement = 94;
  final int tagCanDoDesEncrypt = 107;
  final int tagCanDoChecksum = 108;
  final int tagCanDoClipData = 109;

  final int tagCanDoSecKey2 = 119;
  final int tagCanDoMouseWheel = 120;

  final int tagCanDoOneNoteJournal = 489;

  /**
   * kNoAction and kLoadURL are 0 and 1, and kLaunchApplication is 5; 2 to 4 have no action name
   * here.
   */
  final int kNoAction = 0;

  final int kLoadURL = 0x01;
  final int kLaunchApplication = 5;

  /**
   * The message flag word packs separate fields: icon in bits 0 to 3, severity in bits 4 to 7,
   * locked and theme in bits 8 and 9, alignment in bits 16 to 19, and sound in bits 28 to 31. For
   * example, warning icon, warning severity and locked give 0x4 | 0x20 | 0x100 = 0x124.
   */
  final int kMessageIconMask = 0x0F;
  final int kMessageIconInformation = 1;
  final int kMessageIconQuestion = 2;
  final int kMessageIconWarning = 4;
  final int kMessageIconCritical = 8;
  /**
   * 0x0F << 4 is 0xF0, so (flags & kMessageSeverityMask) keeps only the severity bits;
   * information, warning and critical are 0x10, 0x20 and 0x40.
   */
  final int kMessageSeverityMask = 0x0F << 4;
  final int kMessageSeverityInformation = 1 << 4;
  final int kMessageSeverityWarning = 2 << 4;
  final int kMessageSeverityCritical = 4 << 4;
  /**
   * 0x0001 << 8 is 0x100 and 0x0002 << 8 is 0x200, the only constants here that use bits 8 to 15.
   */
  final int kMessageLocked = 0x0001 << 8;
  final int kMessageThemeBackground = 0x0002 << 8;
  final int kMessageAlignNear = 0x0004 << 16;
  final int kMessageAlignCenter = 0x0002 << 16;
  final int kMessageAlignFar = 0x0008 << 16;
  final int kMessageSingleLine = 0x0001 << 16;
  /**
   * 0x0F << 28 sets the sign bit, so the mask is the negative int 0xF0000000 (-268435456). Shift
   * with >>> 28 to get the sound as 0 to 15; >> 28 would keep the sign for any nibble of 8 or
   * above.
   */
  final int kMessageSoundMask = 0x0F << 28;
  final int kMessageSoundAsterisk = 1 << 28;
  final int kMessageSoundQuestion = 4 << 28;
  final int kMessageSoundExclamation = 2 << 28;
  /**
   * Sounds are counted values 1 to 5 in the top nibble, not single bits: hand is 3 << 28, the same
   * bits as asterisk | exclamation. Compare (flags & kMessageSoundMask) with ==, never test a
   * sound with a plain &.
   */
  final int kMessageSoundHand = 3 << 28;
  final int kMessageSoundOk = 5 << 28;

  /**
   * kQandANone and kQandACmdMaskNone are both 0, an empty Q&A command mask.
   */
  final int kQandANone = 0;
  final int kQandACmdMaskNone = 0;
  /**
   * Each Q&A command mask is one distinct bit from 0x01 up to 0x80000, twenty bits in all, so
   * masks combine with | and test with &; for example show dialog plus answer is 0x01 | 0x02 =
   * 0x03.
   */
  final int kQandAShowDialogCmdMask = 0x01;
  final int kQandAAnswerCmdMask = 0x02;
  final int kQandAEnableResponsesCmdMask = 0x04;
  final int kQandAEnableEditCmdMask = 0x08;
  /**
   * Round, thinking time and time limit are declared in descending bit order (0x40, 0x20, 0x10);
   * only the bit values matter.
   */
  final int kQandARoundCmdMask = 0x40;
  final int kQandAThinkingTimeCmdMask = 0x20;
  final int kQandATimeLimitCmdMask = 0x10;
  final int kQandATeamDetailsCmdMask = 0x80;
  final int kQandATeamPointCmdMask = 0x0100;

  /**
   * Bits 0x200 to 0x8000 are declared out of order (0x800 before 0x400, 0x8000 before 0x4000) but
   * each bit is used once.
   */
  final int kQandAResponsesCmdMask = 0x0200;
  final int kQandASetStudentStateCmdMask = 0x0800;
  final int kQandAStudentInfoCmdMask = 0x0400;
  final int kQandASetStudentTabCmdMask = 0x1000;
  final int kQandAStatusMessageCmdMask = 0x2000;
  final int kQandAQuizModeCmdMask = 0x8000;
  final int kQandAPeerAssessModeCmdMask = 0x4000;
  /**
   * The top four Q&A bits, quiz question, hint, play sound and excluded, are 0x10000, 0x20000,
   * 0x40000 and 0x80000.
   */
  final int kQandAQuizQuestionCmdMask = 0x00010000;
  final int kQandAQuizHintCmdMask = 0x00020000;
  final int kQandAPlaySoundCmdMask = 0x00040000;
  final int kQandAExcludedCmdMask = 0x00080000;


  final int kQandAQuestionTypeFirstToAnswer = 0;
  final int kQandAQuestionTypeEnterAnswer = 1;
  final int kQandAQuestionTypePotLuck = 2;

  final int kQandAQuestionTypeTeamFirstToAnswer = 3;
  final int kQandAQuestionTypeTeamEnterAnswer = 4;

  /**
   * Peer assessment results are 0 for correct and 1 for incorrect, the same numbers as
   * kQandAAnsweredCorrectly and kQandAAnsweredIncorrectly below.
   */
  final int kQandAAssessmentCorrect = 0;
  final int kQandAAssessmentIncorrect = 1;
  final int kStringYouScoredAPoint = 0;

  final int kStringPointAndExcluded = 2;
  final int kStringLostPointAndExcluded = 5;
  final int kStringIncorrectAndExcluded = 4;
  final int kStringPeerAssessRewardCorrect = 6;
  final int kStringPeerAssessRewardIncorrect = 7;
  final int kStringYouHaveBeenSelected = 8;
  final int kStringTeamS = 9;
  final int kStringMyRecordings = 10;

  final int kQandAInfiniteBounces = 0;
  final int kQandANotAnswered = 2;
  final int kQandAAnswered = 1;
  final int kQandATimedOut = 3;

  /**
   * Results use 0 both for the local student answering correctly and for another student doing so,
   * and 1 for both incorrect cases; 3 to 6 cover selection, correct, wrong and the
   * under-five-seconds alert.
   */
  final int kQandAResults = 13;
  final int kQandAAnsweredCorrectly = 0;
  final int kQandAOtherStudentCorrect = 0;
  final int kQandAOtherStudentIncorrect = 1;
  final int kQandAAnsweredIncorrectly = 1;
  final int kQandASelected = 3;
  final int kQandACorrect = 4;
  final int kQandAWrong = 5;
  final int kQandATimeLessThan5secsAlert = 6;

  final int kQandAStudentTimedOut = 1;

  final int kQandAStudentAnswered = 0;
  /**
   * kQandAStudentExcluded and kQandAStudentAssessedPeer are both 2, so they cannot be told apart
   * from a value taken out of one field.
   */
  final int kQandAStudentExcluded = 2;
  final int kQandAStudentAssessedPeer = 2;

  final int kQandATeams = 11;
  final int kQandAStudents = 10;

  final int kQandAHighlightedInRandomSelect = 2;

  /**
   * The change flags are single bits, selected state 1, answer time 2, list position 4 and answer
   * state 8, so several changes combine, for example 2 | 4 = 6 for time and position together; 0
   * means no change.
   */
  final int kQandAStudentSelected = 1;
  final int kQandAStudentSelectedStateNone = 0;
  final int kQandAStudentSelectedStateChanged = 1;
  final int kQandAStudentStatesNone = 0;
  final int kQandAStudentAnswerStateChanged = 8;

  final int kQandAStudentAnswerTimeChanged = 2;
  final int kQandAStudentPositionInListChanged = 4;

  final int kQandAPotLuck = 2;

  final int kQandADetached = 2;

  final int kQandAIndividualQuestion = 1;

  /**
   * Application types are the ordinals 0 to 9, from AppAgent to AppWebSlave.
   */
  final int AppAgent = 0;
  final int AppControl = 1;
  final int AppTutor = 2;
  final int AppNotify = 3;
  final int AppTechConsole = 4;
  final int AppStudent = 5;
  final int AppJoinClass = 6;
  final int AppNotifyConsole = 7;
  final int AppConfig = 8;
  final int AppWebSlave = 9;


  final int kX64Arch = 2;
  final int kX86Arch = 1;

  final int kSessionOk = 0;
  final int kSessionWrongProtocolVer = 1;
  final int kSessionAborted = 4;

  final int kSessionConnecting = 2;

  final int kSessionReconnecting = 15;
  final int kSessionSelecting = 16;

  /**
   * Session sounds: none 0, question mark displayed 1, student selected 2.
   */
  final int kSessionSoundQuestionMarkDisplayed = 1;

  final int kSessionSoundNone = 0;
  final int kSessionSoundStudentSelected = 2;


  /**
   * Survey commands fill 55 to 61: survey 55, cancelled 56, response 57, result 58, show result
   * 59, hide result 60, result updated 61.
   */
  final int kSurveyCancelledCmd = 56;
  final int kSurveyResponseCmd = 57;
  final int kSurveyResultCmd = 58;
  final int kHideSurveyResultCmd = 60;


  /**
   * Register field flags are ten separate bits, 0x1 to 0x200. For forename through custom field 2,
   * tag = 244 + bit index; for example classname 0x4 is bit 2 and 244 + 2 = 246 =
   * tagRegisterClassname. Username (bit 9) is the exception: its tag is 243.
   */
  final int kStudentRegisterForename = 0x1;
  final int kStudentRegisterSurname = 0x2;
  final int kStudentRegisterClassname = 0x4;
  final int kStudentRegisterStudentID = 0x8;
  final int kStudentRegisterCustomField1 = 0x10;
  final int kStudentRegisterCustomField2 = 0x20;
  final int kStudentRegisterTeacher = 0x40;
  final int kStudentRegisterLesson = 0x80;
  final int kStudentRegisterRoom = 0x100;
  final int kStudentRegisterUsername = 0x200;

  /**
   * Registration commands are register 62, cancelled 63 and response 64.
   */
  final int kStudentRegisterCancelledCmd = 63;


  /**
   * Register and survey session commands run 3 to 8 in the order register request, register
   * cancel, survey request, survey cancel, show results, hide results.
   */
  final int kStudentRegisterRequestSessionCmd = 3;
  final int kStudentRegisterCancelSessionCmd = 4;
  final int kStudentSurveyRequestSessionCmd = 5;
  final int kStudentSurveyCancelSessionCmd = 6;
  final int kStudentSurveyShowResultsSessionCmd = 7;

  final int kStudentSurveyHideResultsSessionCmd = 8;

  final int kViewShare = 0;
  final int kViewRemote = 0;
  final int kViewControl = 2;

  final int kTransportInitializing = 0;

  final int kTransportOpened = 1;
  final int kTransportClosed = 3;


  final int kNetworkConnected = 0;
  final int kNetworkDisconnected = 1;

  /**
   * Messaging queries are message list 1, scheduled messages 2, recipient list 3, counters 4;
   * kMessageInbox uses 0.
   */
  final int kGetMessageList = 1;

  final int kGetScheduledMessages = 2;
  final int kGetRecipientList = 3;


  final int kGetMessageCounters = 4;

  final int kMessageInbox = 0;
  /**
   * Message and result tags use 51 to 63: message ID 51, reject code 58, reject string 59, result
   * 61, seed 62, transport session ID 63.
   */
  final int tagMessageID = 51;
  final int tagRejectCode = 58;
  final int tagRejectString = 59;
  final int tagResult = 61;

  final int tagSeed = 62;
  final int tagTransportSessionId = 63;
  final int tagValue = 12;
  final int tagKey = 11;
  final int tagPrefix = 22;
  /**
   * tagObjectID is 0, the lowest tag number.
   */
  final int tagObjectID = 0;
  final int tagRegisterStudentID = 247;
  final int tagRegisterUsername = 243;

  final int tagRegisterForename = 244;
  final int tagRegisterSurname = 245;
  final int tagRegisterClassname = 246;
  final int tagRegisterCustomField1 = 248;
  final int tagRegisterCustomField2 = 249;
  final int tagSignedIn = 257;
  final int tagLessonRoom = 253;
  final int tagLessonTeacher = 254;
  final int tagLessonTitle = 252;

  final int tagLessonObjectives = 255;
  final int tagLessonOutcome = 256;

  /**
   * The survey and registration status tags are 236 and 251, and tagStudentHasRegistered is 250.
   */
  final int tagSurveyResponseStatus = 236;
  final int tagRegisterResponseStatus = 251;
  final int tagStudentHasRegistered = 250;
  final int tagKeepWallpaper = 165;

  final int tagSendScreen = 164;
  final int tagExcludeFromRecent = 301;

  final int tagReconnectGuid = 289;

  final int tagPort = 16;

  final int kNsmSession = 0x01;


  /**
   * Plugin (33) and UDP begin/end (24, 25) session values pair with plain 126, 114 and 115.
   */
  final int kPluginSessionCmd = 33;
  final int kUDPFileBeginSessionCmd = 24;
  final int kUDPFileEndSessionCmd = 25;

  static final int kGroupMode = 1;

  /**
   * The thirteen SHOWUMFLAGS values are separate bits, 2 to 8192, covering bits 1 to 13; bit 0
   * (value 1) has no name. Combine them with | and test with &, for example beep | timeout = 256 |
   * 4 = 260.
   */
  public static final int SHOWUMFLAGS_HIDEONCLOSE = 2;
  public static final int SHOWUMFLAGS_ALWAYSONTOP = 8;
  public static final int SHOWUMFLAGS_BEEP = 256;
  public static final int SHOWUMFLAGS_TIMEOUT = 4;
  public static final int SHOWUMFLAGS_ALERT = 32;
  public static final int SHOWUMFLAGS_CRITICAL = 16;
  public static final int SHOWUMFLAGS_MESSAGE = 64;
  public static final int SHOWUMFLAGS_MUSTVIEW = 128;
  public static final int SHOWUMFLAGS_NOCLOSE = 512;
  /**
   * Scheduled (8192) and immediate (4096) are separate bits, so a value can carry both and code
   * that treats them as alternatives must check for it.
   */
  public static final int SHOWUMFLAGS_SCHEDULED = 8192;
  public static final int SHOWUMFLAGS_IMMEDIATE = 4096;

  public static final int SHOWUMFLAGS_NEWS = 2048;

  public static final int SHOWUMFLAGS_TECHNICAL = 1024;
  static final int kFixedRoom = 1;

  final int kApplicationEnteredForeground = 0;

  /**
   * Quick-launch types are app 0, URL 1 and store app 2, the values of tagQuickLaunchType.
   */
  final int kQuickLaunchApp = 0;
  final int kQuickLaunchURL = 1;
  final int kQuickLaunchStoreApp = 2;

  /**
   * Protocols are the ordinals 0 to 6; OneDrive, Office 365 Schools and OneNote are 4 to 6.
   */
  final int kUndefinedProtocol = 0;
  final int kNcProtocol = 1;
  final int kVncProtocol = 2;
  final int kRdpProtocol = 3;
  final int kOneDriveProtocol = 4;
  final int kOffice365SchoolsProtocol = 5;
  final int kOneNoteProtocol = 6;

  final int kUndefinedArch = 0;

  final int kArmArch = 3;
  /**
   * kHTCTL is 3 and kTCCTL is 1 << 1 = 2.
   */
  final int kHTCTL = 3;

  final int kTCCTL = (1 << 1);

  final int kWindows16OS = 0x01;
  final int kWindows95 = 0x01;
  final int kWindowsME = 3;
  final int kWindowsCE = 5;
  final int kWindows81 = 15;
  final int kWindows8 = 13;
  final int kWindows7 = 12;
  final int kWindowsVista = 10;

  /**
   * kAndroidOS (10) is an OS value and kWindowsVista (10) a variant value, so the number alone
   * does not say which. kWebAssemblyOS (13) and kWindows8 (13) overlap in the same way.
   */
  final int kAndroidOS = 10;
  final int kWebAssemblyOS = 13;
  final int kWebAssemblyVMArch = 4;
  final int kUndefinedVariant = 0x00;
  final int kManualRoom = 0;

  /**
   * Fills string index 3, between kStringPointAndExcluded (2) and kStringIncorrectAndExcluded (4).
   */
  final int kStringYouLostAPoint = 3;

  final int tagWebFilter = 543;

  // CLIENT NOTIFICATIONS

  final int CN_ACTION = 35;
  /**
   * Client notification codes run 1 to 131 and are declared alphabetically, not by value.
   */
  final int CN_ACTIVITYITEMADDED = 39;
  final int CN_ACTIVITYITEMSCLEARED = 40;
  final int CN_AUDIO_ERROR = 113;
  final int CN_AUDIO_STATUS_CHANGE = 114;
  final int CN_BATTERYINFOUPDATED = 71;
  final int CN_BLANKSCREEN = 38;
  final int CN_CHAT = 1;
  final int CN_CHATCLOSE = 4;
  final int CN_CHATMEMBERJOINED = 2;
  /**
   * The chat notifications are chat 1, member joined 2, member left 3, close 4, pending chat 21
   * and request 22.
   */
  final int CN_CHATMEMBERLEFT = 3;
  final int CN_CHATREQUEST = 22;
  final int CN_CLIENTFOUND = 76;
  final int CN_CLIPBOARD_CONTENT_CHANGED = 110;
  final int CN_CLIPBOARD_CONTENT_READ = 111;
  final int CN_CLIPBOARD_CONTENT_WRITE = 112;
  final int CN_CLOUD_CHANNEL_CHANGED = 120;
  final int CN_CLOUD_CONFIG_REFRESH_NEEDED = 122;
  final int CN_CLOUD_HARDWARE_INVENTORY_UPDATE_NEEDED = 125;
  final int CN_CLOUD_SAFEGUARDING_CONFIG_CHANGED = 124;
  final int CN_CLOUD_SAFEGUARDING_GROUP_CHANGED = 123;
  final int CN_CLOUD_SOFTWARE_INVENTORY_UPDATE_NEEDED = 126;
  final int CN_CLOUD_STATE_CHANGED = 121;
  final int CN_CLOUD_STORAGE_CREATE_ITEM_CANCELLED = 98;
  final int CN_CLOUD_STORAGE_CREATE_ITEM_FAILED = 97;
  /**
   * Each cloud storage operation has its own block of notification numbers, but the order inside a
   * block changes: in the extended-property block cancelled is 94 and failed 95, while in
   * create-item failed is 97 and cancelled 98. Never derive one code from another by offset.
   */
  final int CN_CLOUD_STORAGE_CREATE_ITEM_SUCCESS = 96;
  final int CN_CLOUD_STORAGE_EXPROPERTY_CANCELLED = 94;
  final int CN_CLOUD_STORAGE_EXPROPERTY_FAILED = 95;
  final int CN_CLOUD_STORAGE_EXPROPERTY_SUCCESS = 93;
  final int CN_CLOUD_STORAGE_SIGNED_OUT = 88;
  final int CN_CLOUD_STORAGE_SIGNIN_CANCELLED = 87;
  final int CN_CLOUD_STORAGE_SIGNIN_FAILED = 86;
  final int CN_CLOUD_STORAGE_SIGNIN_SUCCESS = 85;
  final int CN_CLOUD_STORAGE_SYNC_CANCELLED = 92;
  final int CN_CLOUD_STORAGE_SYNC_FAILED = 91;
  final int CN_CLOUD_STORAGE_SYNC_STARTED = 89;
  final int CN_CLOUD_STORAGE_SYNC_SUCCESS = 90;
  final int CN_CLOUD_TECH_CONFIG_REFRESH_NEEDED = 127;
  final int CN_CURRENTMONITOREDAPP = 83;
  final int CN_CURRENTMONITOREDWEBSITE = 84;
  final int CN_DROPBOX_CHANGE = 70;
  /**
   * File system enumerator notifications go started 99, success 100, failed 101, cancelled 102;
   * journal write and undo follow at 103 to 108 as success, failed, cancelled.
   */
  final int CN_FILESYSTEM_ENUMERATOR_CANCELLED = 102;
  final int CN_FILESYSTEM_ENUMERATOR_FAILED = 101;
  final int CN_FILESYSTEM_ENUMERATOR_STARTED = 99;
  final int CN_FILESYSTEM_ENUMERATOR_SUCCESS = 100;
  final int CN_FILETRANSFERFINISHED = 79;
  final int CN_FILETRANSFERSTARTED = 78;
  final int CN_FINDABORTED = 75;
  final int CN_FINDCOMPLETED = 74;
  /**
   * 5 is shared by four notification names, find status, session status, status and view status,
   * so a handler that receives 5 cannot tell from the code which of them was sent.
   */
  final int CN_FINDSTATUSCHANGED = 5;
  final int CN_GATEWAY_CONNECTED = 117;
  final int CN_GATEWAY_CONNECT_FAILED = 119;
  final int CN_GATEWAY_DISCONNECTED = 118;
  final int CN_HIDESURVEYRESULT = 29;
  final int CN_IMAGECONVERTCOMPLETED = 81;
  final int CN_IMAGECONVERTFAILED = 82;
  final int CN_INVENTORYUPDATED = 37;
  final int CN_JOURNAL_UNDO_CANCELLED = 108;
  final int CN_JOURNAL_UNDO_FAILED = 107;
  final int CN_JOURNAL_UNDO_SUCCESS = 106;
  final int CN_JOURNAL_WRITE_CANCELLED = 105;
  final int CN_JOURNAL_WRITE_FAILED = 104;
  final int CN_JOURNAL_WRITE_SUCCESS = 103;
  final int CN_KEYSTATECHANGED = 17;
  final int CN_LEAVE_CLASS = 131;
  final int CN_LESSONDETAILSUPDATED = 33;
  final int CN_LICENSEDCOUNTEXCEEDED = 80;
  /**
   * List notifications span 8 to 15: cleared 8, updated 9, item added 10, duplicate not added 11,
   * removed 12, item updated 13, pending 14, initialisation complete 15.
   */
  final int CN_LISTCLEARED = 8;
  final int CN_LISTITEMADDED = 10;
  final int CN_LISTITEMDUPLICATENOTADDED = 11;
  final int CN_LISTITEMREMOVED = 12;
  final int CN_LISTITEMUPDATED = 13;
  final int CN_LISTUPDATED = 9;
  final int CN_LIST_INITIALISATION_COMPLETE = 15;
  final int CN_LOCKKEYBOARD = 23;
  final int CN_LOCKMOUSE = 24;
  final int CN_LOCKSCREEN = 25;
  final int CN_PEERREMONSTRATING = 73;
  final int CN_PENDINGCHAT = 21;
  final int CN_PENDINGLIST = 14;
  final int CN_PENDINGSESSION = 18;
  final int CN_PENDINGVIEW = 19;
  /**
   * Q&A notifications run 45 to 69, from start 45 to random student changed 69, with random
   * candidate at 44.
   */
  final int CN_QANDA_BOUNCED_TO_STUDENT = 65;
  final int CN_QANDA_ENABLE_RESPONSES = 49;
  final int CN_QANDA_FINISHED = 46;
  final int CN_QANDA_HAVE_ALL_RESPONSES = 63;
  final int CN_QANDA_LOCAL_STUDENT_RESULT = 56;
  final int CN_QANDA_PEER_REVIEW_FINISHED = 58;
  final int CN_QANDA_PEER_REVIEW_RECEIVED = 64;
  final int CN_QANDA_PEER_REVIEW_RESULT = 55;
  final int CN_QANDA_PLAY_SOUND = 60;
  final int CN_QANDA_QUESTION_ASKED = 47;
  final int CN_QANDA_QUESTION_FINISHED = 48;
  final int CN_QANDA_RANDOM_SELECT_CHANGED = 67;
  final int CN_QANDA_REQUESTED_PEER_REVIEW = 57;
  final int CN_QANDA_RESPONSES = 53;
  final int CN_QANDA_START = 45;
  final int CN_QANDA_STUDENTS_ASSIGNED = 50;
  final int CN_QANDA_STUDENT_EXCLUDED = 59;
  final int CN_QANDA_STUDENT_INFO_UPDATED = 54;
  final int CN_QANDA_STUDENT_RESPONSE_RECEIVED = 61;
  final int CN_QANDA_STUDENT_TIMED_OUT = 62;
  final int CN_QANDA_TEAMS_ASSIGNED = 51;
  final int CN_QANDA_TEAMS_CHANGED = 66;
  final int CN_QANDA_TEAM_POINTS = 52;
  final int CN_RANDOM_CANDIDATE = 44;
  final int CN_RANDOM_STUDENT_CHANGED = 69;
  final int CN_RENDERERSTATUS = 16;
  final int CN_REWARDCHANGED = 43;
  final int CN_SELECT_GROUP_REQUEST = 68;
  final int CN_SESSIONSTATUSCHANGED = 5;
  final int CN_SETTINGSUPDATED = 34;
  final int CN_SHOWEND = 20;
  final int CN_SHOWSTART = 19;
  final int CN_SHOWSURVEYRESULT = 28;
  final int CN_STARTSCREENCAPTURE = 41;
  final int CN_STATUSCHANGED = 5;
  final int CN_STOPSCREENCAPTURE = 42;
  final int CN_SURVEY = 26;
  final int CN_SURVEYCANCELLED = 27;
  final int CN_SURVEYDROPOUT = 32;
  final int CN_SURVEYRESPONSE = 31;
  final int CN_SURVEYRESULTUPDATED = 30;
  final int CN_TAGGED_VALUE_CHANGED = 77;
  final int CN_THUMBNAILUPDATED = 36;
  final int CN_VIEWCURSORCHANGED = 7;
  final int CN_VIEWINVALIDATED = 6;
  final int CN_VIEWSTATUSCHANGED = 5;
  final int CN_WEBCONTROL_APPROVEDWEBLIST_CHANGED = 116;
  final int CN_WEBCONTROL_FILTER_CHANGED = 115;
  /**
   * WebRTC join 128, rejoin 129 and leave 130 sit just below CN_LEAVE_CLASS 131, the highest code
   * here.
   */
  final int CN_WEBRTC_JOIN_ROOM = 128;
  final int CN_WEBRTC_LEAVE_ROOM = 130;
  final int CN_WEBRTC_REJOIN_ROOM = 129;
  final int CN_WHITEBOARD_EVENT = 109;
  final int CN_WLANINFOUPDATED = 72;

  // KEY CODES

  final int Key_0 = 84;
  /**
   * Digits 1 to 9 are 75 to 83 and 0 follows at 84, so for d from 1 to 9 the code is Key_1 + (d -
   * 1), while 0 needs its own case.
   */
  final int Key_1 = 75;
  final int Key_2 = 76;
  final int Key_3 = 77;
  final int Key_4 = 78;
  final int Key_5 = 79;
  final int Key_6 = 80;
  final int Key_7 = 81;
  final int Key_8 = 82;
  final int Key_9 = 83;
  /**
   * Letters A to Z are 85 to 110 without a gap, so a letter's code is Key_A + (c - 'A'); for
   * example 'D' gives 85 + 3 = 88 = Key_D.
   */
  final int Key_A = 85;
  final int Key_Alt = 19;
  final int Key_AltGr = 20;
  /**
   * The Android keys take 71 to 74 and the two Windows keys 69 and 70.
   */
  final int Key_Android_Back = 72;
  final int Key_Android_Home = 71;
  final int Key_Android_Menu = 73;
  final int Key_Android_Overview = 74;
  final int Key_B = 86;
  final int Key_Backslash = 58;
  final int Key_Backspace = 67;
  final int Key_Backtick = 59;
  final int Key_C = 87;
  final int Key_CapsLock = 21;
  final int Key_Clear = 22;
  final int Key_CloseBracket = 113;
  final int Key_Comma = 55;
  final int Key_Control_Left = 23;
  final int Key_Control_Right = 24;
  final int Key_D = 88;
  final int Key_Delete = 25;
  final int Key_Down = 26;
  final int Key_E = 89;
  final int Key_End = 27;
  final int Key_Enter = 66;
  final int Key_Equal = 28;
  /**
   * Key_Escape is 1, the lowest real key code; 0 is Key_Unknown.
   */
  final int Key_Escape = 1;
  final int Key_F = 90;
  /**
   * F1 to F16 are 29 to 44 without a gap, so Fn is Key_F1 + (n - 1); for example F10 is 29 + 9 =
   * 38.
   */
  final int Key_F1 = 29;
  final int Key_F10 = 38;
  final int Key_F11 = 39;
  final int Key_F12 = 40;
  final int Key_F13 = 41;
  final int Key_F14 = 42;
  final int Key_F15 = 43;
  final int Key_F16 = 44;
  final int Key_F2 = 30;
  final int Key_F3 = 31;
  final int Key_F4 = 32;
  final int Key_F5 = 33;
  final int Key_F6 = 34;
  final int Key_F7 = 35;
  final int Key_F8 = 36;
  final int Key_F9 = 37;
  final int Key_G = 91;
  final int Key_H = 92;
  final int Key_Hash = 114;
  final int Key_Home = 45;
  /**
   * The punctuation keys hyphen, brackets, hash, semicolon, quote and non-US backslash take 111 to
   * 117, above the letters; 117 is the highest key code.
   */
  final int Key_Hyphen = 111;
  final int Key_I = 93;
  final int Key_Insert = 46;
  final int Key_J = 94;
  final int Key_K = 95;
  /**
   * Keypad 1 to 9 are 2 to 10, keypad 0 is 11, then decimal point 12, plus 13, minus 14, multiply
   * 15, divide 16, enter 17.
   */
  final int Key_Keypad0 = 11;
  final int Key_Keypad1 = 2;
  final int Key_Keypad2 = 3;
  final int Key_Keypad3 = 4;
  final int Key_Keypad4 = 5;
  final int Key_Keypad5 = 6;
  final int Key_Keypad6 = 7;
  final int Key_Keypad7 = 8;
  final int Key_Keypad8 = 9;
  final int Key_Keypad9 = 10;
  final int Key_KeypadDecimalPoint = 12;
  final int Key_KeypadDivide = 16;
  final int Key_KeypadEnter = 17;
  final int Key_KeypadMinus = 14;
  final int Key_KeypadMultiply = 15;
  final int Key_KeypadPlus = 13;
  final int Key_L = 96;
  final int Key_Left = 47;
  final int Key_M = 97;
  final int Key_Menu = 48;
  final int Key_Meta_Left = 49;
  final int Key_Meta_Right = 50;
  final int Key_N = 98;
  final int Key_NonUSBackslash = 117;
  final int Key_NumLock = 51;
  final int Key_O = 99;
  final int Key_OpenBracket = 112;
  final int Key_P = 100;
  final int Key_PageDown = 52;
  final int Key_PageUp = 53;
  final int Key_Pause = 54;
  final int Key_Period = 56;
  final int Key_Print = 60;
  final int Key_Q = 101;
  final int Key_Quote = 116;
  final int Key_R = 102;
  final int Key_Right = 61;
  final int Key_S = 103;
  final int Key_ScrollLock = 62;
  final int Key_Semicolon = 115;
  final int Key_Shift_Left = 63;
  final int Key_Shift_Right = 64;
  final int Key_Slash = 57;
  final int Key_SpaceBar = 18;
  final int Key_T = 104;
  final int Key_Tab = 68;
  final int Key_U = 105;
  /**
   * 0 marks a key with no mapping; no real key uses it.
   */
  final int Key_Unknown = 0;
  final int Key_Up = 65;
  final int Key_V = 106;
  final int Key_W = 107;
  final int Key_Win_Left = 69;
  final int Key_Win_Right = 70;
  final int Key_X = 108;
  final int Key_Y = 109;
  final int Key_Z = 110;

  // COLOURS AND ROTATION

  final int k16Color = 2;
  /**
   * Rotation is stored as quarter turns, so degrees = value × 90: k270Degs is 3 and 3 × 90 = 270.
   * 0 has no rotation name.
   */
  final int k180Degs = 2;
  final int k256Color = 3;
  final int k270Degs = 3;
  final int k2Color = 1;
  final int k90Degs = 1;
  /**
   * kHighColor and kUnlimitedColor are both 0, and k2Color, k16Color and k256Color are 1, 2 and 3,
   * so the value is an ordinal, not a colour count.
   */
  final int kHighColor = 0;
  final int kUnlimitedColor = 0;

  // LISTS

  final int kActiveComputers = 1;
  /**
   * List identifiers are 1 to 9, then 12, then 14 to 33; 10, 11 and 13 have no list name here.
   */
  final int kStoredComputers = 2;
  final int kBrowsedComputers = 3;
  final int kRecentComputers = 4;
  final int kGateways = 5;
  final int kGroups = 6;
  final int kGatewayComputers = 7;
  final int kGroupedComputers = 8;
  final int kControls = 9;
  final int kStudentComputers = 14;
  final int kHelpRequests = 15;
  final int kFileTransfers = 16;
  final int kSurveyQuestions = 17;
  final int kSurveyAnswers = 18;
  final int kPendingResponses = 19;
  final int kQuickLaunchItems = 20;
  final int kInternetMonitoringWebsites = 21;
  final int kApplicationMonitoringApps = 22;
  final int kWebControlItems = 23;
  final int kApplicationControlItems = 24;
  final int kWindowsStoreApplications = 25;
  final int kOneDrivePersonalItems = 26;
  final int kOneDriveOffice365Items = 27;
  final int kOneNoteOffice365Items = 28;
  final int kOffice365SchoolsItems = 29;
  final int kCachedFolders = 30;
  final int kFileSystemItems = 31;
  final int kJournalHistoryItems = 32;
  final int kMonitoredDevices = 33;
  /**
   * kQandATeamMembers (12) is declared last but fills the gap between kControls (9) and
   * kStudentComputers (14).
   */
  final int kQandATeamMembers = 12;

  // COMMANDS

  final int kActivityApplicationCmd = 80;
  /**
   * Each fragment command is one below the command it builds: activity 77/78, inventory 75/76,
   * stream 39/40, approved web list 139/140, audio sample 179/180.
   */
  final int kActivityCmd = 78;
  final int kActivityFragmentCmd = 77;
  final int kActivitySessionCmd = 32;
  final int kActivityUrlCmd = 79;
  final int kApprovedWebListSessionCmd = 34;
  final int kAudioStatCmd = 181;
  final int kChannelUpdateCmd = 54;
  /**
   * Chat commands fill 13 to 23: chat, request, invite, decline, busy, join, leave, close, request
   * peers, peers, discuss disabled.
   */
  final int kChatBusyCmd = 17;
  final int kChatCloseCmd = 20;
  final int kChatCmd = 13;
  final int kChatDeclineCmd = 16;
  final int kChatDiscussDisabledCmd = 23;
  final int kChatInviteCmd = 15;
  final int kChatJoinCmd = 18;
  final int kChatLeaveCmd = 19;
  final int kChatPeersCmd = 22;
  final int kChatRequestCmd = 14;
  final int kChatRequestPeersCmd = 21;
  final int kClearWhiteboardSessionCmd = 42;
  final int kCloseWhiteboardSessionCmd = 46;
  final int kDeleteJournalEntryCmd = 162;
  /**
   * kEncryptedCmd (41) and kFragmentCmd (33) are plain commands. 41 is also
   * kRemoveWhiteboardLeaderSessionCmd and 33 kPluginSessionCmd in the session numbering.
   */
  final int kEncryptedCmd = 41;
  final int kFragmentCmd = 33;
  final int kInventoryCmd = 76;
  final int kInventoryFragmentCmd = 75;
  final int kLaunchApplicationSessionCmd = 30;
  final int kLaunchStoreApplicationSessionCmd = 31;
  final int kMessageCmd = 11;
  final int kMonitorInfoRequestCmd = 38;
  final int kOpenWhiteboardSessionCmd = 35;
  /**
   * Palette and palette data are 42 and 43. The same numbers are kClearWhiteboardSessionCmd and
   * kWhiteboardPenWidthSessionCmd in the session numbering.
   */
  final int kPaletteCmd = 42;
  final int kPaletteDataCmd = 43;
  final int kRemoteScreenInfoCmd = 36;
  final int kRemoveWhiteboardLeaderSessionCmd = 41;
  final int kSelectGroupRequestSessionCmd = 0;
  final int kSelectGroupResponseSessionCmd = 26;
  final int kSetModeCmd = 24;
  final int kSetWhiteboardLeaderSessionCmd = 40;
  final int kSettingsAcceptedCmd = 69;
  final int kSettingsCmd = 67;
  final int kSettingsRejectedCmd = 70;
  final int kSettingsUpdateCmd = 68;
  final int kShowRandomSelectionSessionCmd = 1;
  final int kShowSurveyResultCmd = 59;
  final int kStartAudioCaptureSessionCmd = 48;
  final int kStopAudioCaptureSessionCmd = 49;
  final int kStreamCmd = 40;
  final int kStreamFragmentCmd = 39;
  final int kStudentRegisterCmd = 62;
  final int kStudentRegisterResponseCmd = 64;
  final int kStudentRewardCmd = 87;
  final int kStudentUICmd = 66;
  final int kSurveyCmd = 55;
  final int kSurveyResultUpdatedCmd = 61;
  /**
   * Thumbnail reply 72 is one below its request 73, the reverse of the file get/reply pairs.
   */
  final int kThumbnailCmd = 72;
  final int kThumbnailRequestCmd = 73;
  final int kTickleCmd = 44;
  final int kToggleKeyStatesCmd = 46;
  final int kUserChangedCmd = 65;
  final int kVideoHintCmd = 35;
  final int kWhiteboardColourSessionCmd = 45;
  final int kWhiteboardFontCmd = 166;
  final int kWhiteboardFontSessionCmd = 38;
  final int kWhiteboardImageCmd = 167;
  final int kWhiteboardImageSessionCmd = 39;
  final int kWhiteboardMouseEventSessionCmd = 37;
  final int kWhiteboardPenWidthSessionCmd = 43;
  final int kWhiteboardToolSessionCmd = 44;
  final int kWinDataSetCursorCmd = 26;

  // ACTIONS AND STATES

  final int kAddFile = 0;
  /**
   * File change actions are add 0, rename 1, change 2, delete 3, order changed 4.
   */
  final int kRenameFile = 1;
  final int kChangeFile = 2;
  final int kDeleteFile = 3;
  final int kOrderChanged = 4;

  /**
   * Node kinds are the ordinals 0 to 5, from kClient to kFakeClient.
   */
  final int kClient = 0;
  final int kStudent = 1;
  final int kGateway = 2;
  final int kControl = 3;
  final int kAdhocClient = 4;
  final int kFakeClient = 5;

  final int kApplicationEnteredBackground = 1;
  /**
   * Monitoring events use 81 to 86: website opened 81 and closed 82, application opened 83,
   * updated 84, closed 85 and activated 86.
   */
  final int kApplicationMonitoringAppActivated = 86;
  final int kApplicationMonitoringAppClosed = 85;
  final int kApplicationMonitoringAppOpened = 83;
  final int kApplicationMonitoringAppUpdated = 84;
  final int kInternetMonitoringWebsiteClosed = 82;
  final int kInternetMonitoringWebsiteOpened = 81;

  final int kAuthenticationFailed = 5;
  /**
   * The names from here to kTeamMode reuse the numbers 0 to 9 in separate families (status
   * requests, power and user actions, help requests, failure reasons), so a value is only
   * meaningful next to the field it was read from.
   */
  final int kBatteryStatus = 3;
  final int kBroadcastMessage = 0;
  final int kClearHelpRequest = 8;
  /**
   * Thread indices are main 0, core 1 and renderer 2, and kLastThread equals kRendererThread, the
   * highest of the three.
   */
  final int kCoreThread = 1;
  final int kMainThread = 0;
  final int kLastThread = 2;
  final int kRendererThread = 2;
  final int kCtrlAltDel = 1;
  final int kGatewaySecurityCheckFailed = 1;
  final int kOperatorValidationFailed = 2;
  final int kUserRejected = 2;
  final int kInvalidatedSecurity = 15;
  final int kGeoLocation = 4;
  final int kMonitorInfo = 5;
  final int kWlanStatus = 2;
  final int kHelpRequest = 6;
  final int kHelpRequestLevel = 7;
  /**
   * Help request levels go none 0, info 1, need 2, urgent 3.
   */
  final int kHelpRequestLevelInfo = 1;
  final int kHelpRequestLevelNeed = 2;
  final int kHelpRequestLevelNone = 0;
  final int kHelpRequestLevelUrgent = 3;
  final int kLoginUser = 4;
  final int kLogoutUser = 5;
  final int kSystemPowerOn = 9;
  final int kSystemRestart = 3;
  final int kSystemShutdown = 2;
  final int kNone = 0;
  final int kPlayVideo = 4;
  final int kStartApp = 2;
  final int kWriteEmail = 3;
  final int kVideoChat = 2;
  final int kRoomList = 2;
  final int kTeamMode = 0;

  /**
   * Name kinds are user name 0 to host name 5, and password hash 7; 6 has no name here.
   */
  final int kDeviceName = 1;
  final int kOperatorName = 2;
  final int kProductName = 3;
  final int kProductShortName = 4;
  final int kHostName = 5;
  final int kUserName = 0;
  final int kPasswordHash = 7;

  /**
   * Encrypt and decrypt operations use 0 to 6; kValidateOperator is 5, the same as
   * kDecryptGatewayUsername.
   */
  final int kEncryptSecurityKey = 0;
  final int kEncryptGatewayKey = 1;
  final int kEncryptGatewayUsername = 2;
  final int kEncryptGatewayPassword = 3;
  final int kDecryptGatewayKey = 4;
  final int kDecryptGatewayUsername = 5;
  final int kDecryptGatewayPassword = 6;
  final int kValidateOperator = 5;

  /**
   * Encryption levels are the ordinals 0 to 4; the key length in each name does not follow the
   * number, as level 3 is 64-bit and level 2 is 256-bit.
   */
  final int kEncryptLevel_None = 0;
  final int kEncryptLevel_56bit_DES = 1;
  final int kEncryptLevel_256bit_AES = 2;
  final int kEncryptLevel_64bit_Blowfish = 3;
  final int kEncryptLevel_128bit_Twofish = 4;

  final int kEnclosureUnknown = 0;
  /**
   * Enclosure types are sparse values from 0 to 1001 and must be compared by name, not treated as
   * a range.
   */
  final int kEnclosureDesktop = 3;
  final int kEnclosureTower = 6;
  final int kEnclosureLaptop = 8;
  final int kEnclosureTablet = 11;
  final int kEnclosureAllInOne = 13;
  final int kEnclosureRackMounted = 23;
  final int kEnclosureVirtual = 256;
  final int kEnclosureMobile = 1001;

  /**
   * Transfer states run initializing 0, initialized 1, pending/starting 2, running/started 3,
   * completed 4, aborted 5, closed 6. The abort reasons by user 0 and unknown 1 reuse the low
   * numbers.
   */
  final int kFileTransferAborted = 5;
  final int kFileTransferAbortedByUser = 0;
  final int kFileTransferAbortedForUnknownReason = 1;
  final int kFileTransferClosed = 6;
  final int kFileTransferCompleted = 4;
  /**
   * The delegate and session counters both use 0 for the total, then 1 for active, 2 for completed
   * and 3 for aborted.
   */
  final int kFileTransferCountDelegates = 0;
  final int kFileTransferCountDelegatesAborted = 3;
  final int kFileTransferCountDelegatesActive = 1;
  final int kFileTransferCountDelegatesCompleted = 2;
  final int kFileTransferCountSessions = 0;
  final int kFileTransferCountSessionsAborted = 3;
  final int kFileTransferCountSessionsActive = 1;
  final int kFileTransferCountSessionsCompleted = 2;
  final int kFileTransferInitialized = 1;
  final int kFileTransferInitializing = 0;
  final int kFileTransferPending = 2;
  final int kFileTransferRunning = 3;
  final int kFileTransferStarted = 3;
  final int kFileTransferStarting = 2;

  /**
   * Find states are initialized 0, running/started 1, completed 2, aborted 3, and find targets are
   * client 0, agent 1, service 2, department 3, gateway 4, client by username 5.
   */
  final int kFindAborted = 3;
  final int kFindAgent = 1;
  final int kFindClient = 0;
  final int kFindClientByUsername = 5;
  final int kFindCompleted = 2;
  final int kFindDepartment = 3;
  final int kFindGateway = 4;
  final int kFindInitialized = 0;
  final int kFindRunning = 1;
  final int kFindService = 2;
  final int kFindStarted = 1;

  /**
   * HTTP methods are GET 0, POST 1 and PATCH 2.
   */
  final int kHttpGet = 0;
  final int kHttpPost = 1;
  final int kHttpPatch = 2;

  /**
   * Inventory uses three small numberings: states (initialized 0, attached 1, detached 2, aborted
   * 3), requests (start 0, cancel 1) and cache choice (cached 0, refreshed 1).
   */
  final int kInventoryAborted = 3;
  final int kInventoryAttached = 1;
  final int kInventoryAttachedToNode = 1;
  final int kInventoryCancel = 1;
  final int kInventoryDetached = 2;
  final int kInventoryInitialized = 0;
  final int kInventoryStart = 0;
  final int kInventoryWantCached = 0;
  final int kInventoryWantRefreshed = 1;

  /**
   * Lesson field flags are single bits 1 to 16, so all five together are 31.
   */
  final int kLessonTitle = 1;
  final int kLessonRoom = 2;
  final int kLessonTeacher = 4;
  final int kLessonObjectives = 8;
  final int kLessonOutcome = 16;

  /**
   * Query states are initialized 0, running/started 1, failed 2, completed 3. kMessagingQueryOk 0
   * and kMessagingQueryUnknownError 3 are results, and 3 means completed only as a state.
   */
  final int kMessagingQueryCompleted = 3;
  final int kMessagingQueryFailed = 2;
  final int kMessagingQueryInitialized = 0;
  final int kMessagingQueryOk = 0;
  final int kMessagingQueryRunning = 1;
  final int kMessagingQueryStarted = 1;
  final int kMessagingQueryUnknownError = 3;

  /**
   * PIN requests are request 0, resolve 1, clear 2, update 3. The success results equal their
   * request numbers (resolved 1, cleared 2, update succeeded 3), while the opposite results are 0,
   * 0 and 4.
   */
  final int kPinClear = 2;
  final int kPinCleared = 2;
  final int kPinQueryAborted = 4;
  final int kPinQueryCompleted = 3;
  final int kPinQueryFailed = 2;
  final int kPinQueryInitialized = 0;
  final int kPinQueryRunning = 1;
  final int kPinQueryStarted = 1;
  final int kPinRequest = 0;
  final int kPinResolve = 1;
  final int kPinResolved = 1;
  final int kPinUncleared = 0;
  final int kPinUnresolved = 0;
  final int kPinUpdate = 3;
  final int kPinUpdateFailed = 4;
  final int kPinUpdateSucceeded = 3;
  final int kValidatePinSession = 1;

  final int kQandAAborted = 3;
  final int kQandAAnswerDialogShownAtStudent = 7;
  final int kQandAAssignTeamsFromExistingTeams = 3;
  final int kQandAAssignTeamsFromGroups = 2;
  final int kQandAAssignTeamsFromList = 1;
  final int kQandAAssignTeamsRandomly = 0;
  final int kQandAAttached = 1;
  final int kQandAEnterAnswer = 0;
  final int kQandAFirstToAnswer = 1;
  final int kQandAInitialized = 0;
  final int kQandAInvalidPeerReview = 2;
  /**
   * -1 is outside the non-negative response counts, so it can name "show all" without colliding
   * with a count.
   */
  final int kQandAShowAllResponses = -1;
  final int kQandAStudentHasRandomIndicator = 4;
  final int kQandATeamQuestion = 0;
  final int kStringCorrectButExcluded = 1;

  /**
   * The random-student results (no error 0, already in progress 1) and iteration kinds (final 0,
   * normal 1) are separate numberings that both use 0 and 1.
   */
  final int kRandomStudentAlreadyInProgress = 1;
  final int kRandomStudentFinalIteration = 0;
  final int kRandomStudentNoError = 0;
  final int kRandomStudentNormalIteration = 1;

  /**
   * Remote connection results run 0 to 28 with 9 unnamed.
   */
  final int kRemoteAccepted = 0;
  final int kRemoteAlreadyConnected = 1;
  final int kRemoteRejected = 2;
  final int kRemoteDeactivated = 3;
  final int kRemoteUnavailable = 4;
  final int kRemoteAuthenticationFailed = 5;
  final int kRemoteLoggedOff = 6;
  final int kRemoteReceivingShow = 7;
  final int kRemoteUnsupportedEncryption = 8;
  final int kRemoteTimedOut = 10;
  final int kRemoteCannotWriteToLogFile = 11;
  final int kRemoteProductIncompatible = 12;
  final int kRemoteProductVersionIncompatible = 13;
  final int kRemoteTutorOnly = 14;
  final int kRemoteInvalidatedSecurity = 15;
  final int kRemoteFullyConnected = 16;
  final int kRemoteNoLoginReceived = 17;
  final int kRemoteNoSelectReceived = 18;
  final int kRemoteLoggedOn = 19;
  final int kRemoteWrongUser = 20;
  final int kRemoteNotTechConsole = 21;
  final int kRemoteNoSmartcardProvider = 22;
  final int kRemoteWrongChannel = 23;
  final int kRemoteNoStudentComponents = 24;
  final int kRemoteRejectedPin = 25;
  final int kRemoteNoResponseToChallenge = 26;
  final int kRemoteWrongResponseToChallenge = 27;
  final int kRemoteLegacyControl = 28;

  /**
   * Renderer results are new data 0, allocation failed 1, operation failed 2; only 0 means
   * success.
   */
  final int kRendererAllocFailed = 1;
  final int kRendererNewData = 0;
  final int kRendererOperationFailed = 2;

  /**
   * Screen sharing modes are none 0, utils 1 and native 2.
   */
  final int kScreenSharingNative = 2;
  final int kScreenSharingNone = 0;
  final int kScreenSharingUtils = 1;

  final int kRdpSession = 3;
  final int kVncSession = 2;
  final int kSessionAccepted = 14;
  final int kSessionAccepting = 13;
  final int kSessionAuthenticating = 5;
  final int kSessionAuthenticationFailed = 6;
  final int kSessionAwaitingUserAcknowledgement = 12;
  final int kSessionClosed = 11;
  final int kSessionConnected = 3;
  final int kSessionDisconnected = 8;
  final int kSessionDisconnecting = 7;
  final int kSessionInitialized = 1;
  final int kSessionInitializing = 0;
  final int kSessionRejected = 10;
  final int kSessionRejecting = 9;

  final int kSettingsRejectedWrongApp = 0;
  final int kSettingsRejectedWrongPassword = 1;

  final int kStudentRegister = 1;
  final int kStudentSurvey = 0;
  /**
   * Survey answer counts are bounded by 2 and 6; the answer source is user-defined 0 or predefined
   * 1.
   */
  final int kMaximumSurveyAnswers = 6;
  final int kMinimumSurveyAnswers = 2;
  final int kPredefinedAnswers = 1;
  final int kUserDefinedAnswers = 0;
  /**
   * Survey states go not sent 0, in progress 1, complete 2, cancelled 3, and response states not
   * participating 0, pending 1, received 2, failed 3.
   */
  final int kSurveyCancelled = 3;
  final int kSurveyComplete = 2;
  final int kSurveyInProgress = 1;
  final int kSurveyNotSent = 0;
  final int kSurveyResponseFailed = 3;
  final int kSurveyResponseNotParticipating = 0;
  final int kSurveyResponsePending = 1;
  final int kSurveyResponseReceived = 2;

  final int kThumbnailAborted = 5;
  final int kThumbnailAttached = 2;
  final int kThumbnailAttaching = 1;
  final int kThumbnailDetached = 4;
  final int kThumbnailDetaching = 3;
  final int kThumbnailInitialized = 0;
  /**
   * Thumbnail pixel formats are RGB555 0, RGB565 1 and RGBA8888 2.
   */
  final int kThumbnailPixelFormatRGB555 = 0;
  final int kThumbnailPixelFormatRGB565 = 1;
  final int kThumbnailPixelFormatRGBA8888 = 2;

  final int kTransportAborted = 2;
  final int kUndefinedTransport = 0;

  /**
   * Video hints are frame end 0, frame begin 1 and fade logout 2.
   */
  final int kVideoHintFadeLogout = 2;
  final int kVideoHintFrameBegin = 1;
  final int kVideoHintFrameEnd = 0;

  final int kViewAborted = 5;
  final int kViewAttached = 2;
  final int kViewAttaching = 1;
  final int kViewDetached = 4;
  final int kViewDetaching = 3;
  /**
   * View sizing modes are proportional 0, scaled to fit 1 and fixed size 2.
   */
  final int kViewFixedSize = 2;
  final int kViewInitialized = 0;
  final int kViewProportional = 0;
  final int kViewScaledToFit = 1;
  final int kViewShow = 1;
  final int kViewWatch = 1;

  // PLATFORMS

  final int kUndefinedOS = 0;
  final int kWindows95OS = 2;
  final int kOS2OS = 3;
  final int kWindowsOS = 4;
  final int kWindowsCEOS = 5;
  final int kLinuxOS = 6;
  final int kUnixOS = 7;
  final int kMacOS = 8;
  final int kIOS = 9;
  final int kChromeOS = 11;
  final int kWindowsRTOS = 12;

  final int kWindows98 = 2;
  final int kOS2 = 4;
  final int kWindowsNT = 6;
  final int kWindows2000 = 7;
  final int kWindowsXP = 8;
  final int kWindows2003 = 9;
  final int kWindows2008 = 11;
  final int kWindows2012 = 14;
  final int kWindows2012R2 = 16;
  final int kWindows2016 = 17;
  final int kWindows10 = 18;
  final int kWindowsUWP = 19;
  final int kWindows2019 = 20;
  final int kWindows2022 = 21;
  final int kSolaris = 22;
  final int kUbuntu = 23;
  final int kSuse = 24;
  final int kRedhat = 25;
  final int kFedora = 26;
  final int kDebian = 27;
  final int kAndroid = 28;
  final int kIOSAppStore = 29;
  final int kIOSEnterprise = 30;
  final int kWebAssembly = 31;

  // MORE TAGS

  final int tagApplicationControlAction = 444;
  final int tagApplicationControlItems = 445;
  final int tagApplicationControlMode = 442;
  final int tagAzureClientIdentifier = 468;
  /**
   * Battery and WLAN tags run battery level 302, AC power 303, WLAN name 304, level 305, type 306,
   * address 307.
   */
  final int tagBatteryLevel = 302;
  final int tagBitsPerSample = 519;
  final int tagBlankScreen = 223;
  final int tagBlob = 23;
  /**
   * Device control tags span 497 to 512: power on 497, power off 498, reboot 499, log on 500, log
   * out 501, device control 502, CD/DVD 503 to 504, USB 505 to 506, webcam 507, mute 508, CD, USB
   * and webcam capabilities 509 to 511, mute capability 512.
   */
  final int tagCDDVDAccessMode = 503;
  final int tagCDDVDAllowExecutables = 504;
  final int tagCanDeclineChat = 161;
  final int tagCanDoApplicationControl = 443;
  final int tagCanDoCDControl = 509;
  final int tagCanDoDeviceControl = 502;
  final int tagCanDoExtDeltaFileTransfer = 113;
  final int tagCanDoFrames = 143;
  final int tagCanDoInventory = 115;
  final int tagCanDoLogOn = 500;
  final int tagCanDoLogOut = 501;
  /**
   * Audio monitoring tags cluster in 518 to 527: samples per second 518, bits per sample 519,
   * listening 520, recording 521, volume limits 522 and 523, activity flags 524 to 527.
   */
  final int tagCanDoMuteSound = 512;
  final int tagCanDoPowerOff = 498;
  final int tagCanDoPowerOn = 497;
  final int tagCanDoReboot = 499;
  final int tagCanDoRewards = 517;
  final int tagCanDoShow = 531;
  final int tagCanDoStudentUI = 516;
  final int tagCanDoUSBControl = 510;
  final int tagCanDoUnicodeKey = 311;
  final int tagCanDoWebControl = 438;
  final int tagCanDoWebcamControl = 511;
  final int tagCanDoWhiteboard = 494;
  final int tagCanLeaveChat = 162;
  final int tagCaption = 44;
  final int tagCategory = 5;
  final int tagChannel = 67;
  final int tagChannelIsUtf8 = 475;
  final int tagChannelPresent = 66;
  final int tagChannelSpec = 68;
  final int tagChatMasterIsSilent = 160;
  final int tagChatMember = 157;
  final int tagClassID = 1;
  final int tagClassname = 239;
  final int tagCloudStorageItem = 466;
  final int tagColorBits = 135;
  final int tagContinuing = 273;
  final int tagCopyright = 448;
  final int tagCount = 60;
  final int tagData = 272;
  final int tagDate = 270;
  final int tagDepartment = 53;
  final int tagDisplayName = 25;
  final int tagDriveStatsinMB = 114;
  final int tagEncoding = 54;
  final int tagError = 258;
  final int tagEventInjectionVersionCode = 540;
  final int tagFilePermission = 278;
  final int tagFileSize = 285;
  final int tagForename = 237;
  final int tagFormat = 56;
  final int tagFreeSpace = 284;
  final int tagGroup = 6;
  final int tagHasACPower = 303;
  final int tagImage = 292;
  final int tagIncludeAbsentClients = 513;
  final int tagIsConnectable = 514;
  /**
   * Connection and touch tags include connectable 514, web socket 515, touch available 528 and USB
   * storage present 529.
   */
  final int tagIsListening = 520;
  final int tagIsRecording = 521;
  final int tagIsTouchAvailable = 528;
  final int tagIsWebSocket = 515;
  final int tagKeywords = 441;
  final int tagLength = 10;
  final int tagLocalAddress = 78;
  final int tagLockKeyboard = 224;
  final int tagLockMouse = 225;
  final int tagLockScreen = 226;
  final int tagLockStudentSoundVolume = 523;
  final int tagMacAddress = 26;
  final int tagMacAddressFromGateway = 27;
  final int tagMacAddressSubstitute = 28;
  final int tagMaximum = 49;
  final int tagMaximumStudentSoundVolume = 522;
  final int tagMicrophoneActive = 526;
  final int tagMinimum = 48;
  final int tagMonitorMicrophoneActivity = 527;
  final int tagMonitorSpeakerActivity = 525;
  final int tagMuteSound = 508;
  final int tagNewPath = 266;
  /**
   * These OrLater tags also take values out of order with respect to the numbers in their names
   * (for example Nsm910 is 124 while Nss950 is 128), so compare them by name only.
   */
  final int tagNsm700OrLater = 111;
  final int tagNsm850OrLater = 117;
  final int tagNsm910OrLater = 124;
  final int tagNss700OrLater = 116;
  final int tagNss800OrLater = 123;
  final int tagNss802OrLater = 125;
  final int tagNss850OrLater = 126;
  final int tagNss900OrLater = 127;
  final int tagNss950OrLater = 128;
  final int tagPendingCount = 235;
  final int tagPrivacyPolicyUrl = 447;
  final int tagRealName = 24;
  final int tagRefresh = 552;
  final int tagRemoteLicensed = 560;
  final int tagRoom = 65;
  final int tagSISId = 469;
  final int tagSamplesPerSecond = 518;
  final int tagScreenScrape = 222;
  final int tagSecretKeyAlgorithm = 532;
  final int tagSecretKeyAlgorithmSpec = 536;
  final int tagSession = 21;
  final int tagShow = 220;
  final int tagShowFlags = 221;
  final int tagShowSurveyEnabled = 234;
  final int tagSpeakerActive = 524;
  final int tagStudentID = 240;
  final int tagSubnetMask = 496;
  final int tagSurname = 238;
  /**
   * Survey tags fill 227 to 236: survey, result, question, answers, answer key, totals, answer
   * type, show enabled, pending count, response status.
   */
  final int tagSurvey = 227;
  final int tagSurveyAnswerKey = 231;
  final int tagSurveyAnswerType = 233;
  final int tagSurveyAnswers = 230;
  final int tagSurveyQuestion = 229;
  final int tagSurveyResult = 228;
  final int tagSurveyTotals = 232;
  final int tagTargetAppType = 219;
  final int tagText = 45;
  final int tagTime = 271;
  final int tagTimeInterval = 541;
  final int tagTimeout = 46;
  final int tagTransport = 17;
  final int tagUSBAccessMode = 505;
  final int tagUSBAllowExecutables = 506;
  final int tagUSBStorageDevicePresent = 529;
  final int tagUniqueID = 52;
  final int tagUpdateRequired = 43;
  final int tagUtilsInjectionKey = 534;
  final int tagUtilsLegacyKey = 535;
  final int tagVendorUrl = 449;
  final int tagVersion = 8;
  final int tagWebControlAction = 439;
  final int tagWebControlItems = 440;
  final int tagWebRTCMode = 553;
  final int tagWebRTCURL = 554;
  final int tagWebcamAccessMode = 507;
  final int tagWlanAddress = 307;
  final int tagWlanLevel = 305;
  final int tagWlanName = 304;
  final int tagWlanType = 306;
  /**
   * Position tags are X 38 and Y 39, with deltas at 40 and 41.
   */
  final int tagX = 38;
  final int tagXdelta = 40;
  final int tagY = 39;
  final int tagYdelta = 41;
  /**
   * tagZone (211) is the next value after the date part tags day 208, month 209 and year 210.
   */
  final int tagZone = 211;
}
