/*
 * Holds a fixed catalogue of Material icons, each paired with a snake_case string key and a short
 * human-readable label, for code elsewhere to offer or resolve by key. The catalogue is a single
 * read-only list built once in the object below, and the list keeps exactly the order in which
 * entries are written, which is alphabetical by key. The string keys are independent of the Kotlin
 * icon names, so a key can differ from its icon: "euro_symbol" maps to Euro, and "home" and
 * "home_filled" map to the same Home vector. Some entries use Icons.AutoMirrored.Filled, whose
 * vectors the library flips in right-to-left layouts, while the rest use Icons.Filled and never
 * flip.
 */
package io.nekohasekai.sfa.compose.util.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Announcement
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.automirrored.filled.AssignmentReturn
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.FactCheck
import androidx.compose.material.icons.automirrored.filled.Grading
import androidx.compose.material.icons.automirrored.filled.HelpCenter
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.automirrored.filled.Input
import androidx.compose.material.icons.automirrored.filled.LabelImportant
import androidx.compose.material.icons.automirrored.filled.Label
import androidx.compose.material.icons.automirrored.filled.LabelOff
import androidx.compose.material.icons.automirrored.filled.Launch
import androidx.compose.material.icons.automirrored.filled.ListAlt
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.automirrored.filled.NextPlan
import androidx.compose.material.icons.automirrored.filled.NoteAdd
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.automirrored.filled.Subject
import androidx.compose.material.icons.automirrored.filled.Toc
import androidx.compose.material.icons.automirrored.filled.TrendingDown
import androidx.compose.material.icons.automirrored.filled.TrendingFlat
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.automirrored.filled.ViewQuilt
import androidx.compose.material.icons.automirrored.filled.ViewSidebar
import androidx.compose.material.icons.filled.Accessibility
import androidx.compose.material.icons.filled.AccessibilityNew
import androidx.compose.material.icons.filled.AccessibleForward
import androidx.compose.material.icons.filled.Accessible
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.AddShoppingCart
import androidx.compose.material.icons.filled.AddTask
import androidx.compose.material.icons.filled.AddToDrive
import androidx.compose.material.icons.filled.Addchart
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.AdsClick
import androidx.compose.material.icons.filled.AlarmAdd
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.AlarmOff
import androidx.compose.material.icons.filled.AlarmOn
import androidx.compose.material.icons.filled.AllInbox
import androidx.compose.material.icons.filled.AllOut
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.Anchor
import androidx.compose.material.icons.filled.Android
import androidx.compose.material.icons.filled.Api
import androidx.compose.material.icons.filled.AppBlocking
import androidx.compose.material.icons.filled.AppRegistration
import androidx.compose.material.icons.filled.AppSettingsAlt
import androidx.compose.material.icons.filled.AppShortcut
import androidx.compose.material.icons.filled.Approval
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.AppsOutage
import androidx.compose.material.icons.filled.ArrowCircleDown
import androidx.compose.material.icons.filled.ArrowCircleLeft
import androidx.compose.material.icons.filled.ArrowCircleRight
import androidx.compose.material.icons.filled.ArrowCircleUp
import androidx.compose.material.icons.filled.ArrowOutward
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.AssignmentInd
import androidx.compose.material.icons.filled.Assignment
import androidx.compose.material.icons.filled.AssignmentLate
import androidx.compose.material.icons.filled.AssignmentReturned
import androidx.compose.material.icons.filled.AssignmentTurnedIn
import androidx.compose.material.icons.filled.AssuredWorkload
import androidx.compose.material.icons.filled.Attachment
import androidx.compose.material.icons.filled.Autorenew
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.BackupTable
import androidx.compose.material.icons.filled.Balance
import androidx.compose.material.icons.filled.BatchPrediction
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.BookOnline
import androidx.compose.material.icons.filled.BookmarkAdd
import androidx.compose.material.icons.filled.BookmarkAdded
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkRemove
import androidx.compose.material.icons.filled.Bookmarks
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.BuildCircle
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Cached
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.CalendarViewDay
import androidx.compose.material.icons.filled.CalendarViewMonth
import androidx.compose.material.icons.filled.CalendarViewWeek
import androidx.compose.material.icons.filled.CameraEnhance
import androidx.compose.material.icons.filled.CancelScheduleSend
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.CardMembership
import androidx.compose.material.icons.filled.CardTravel
import androidx.compose.material.icons.filled.ChangeCircle
import androidx.compose.material.icons.filled.ChangeHistory
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.CheckCircleOutline
import androidx.compose.material.icons.filled.ChromeReaderMode
import androidx.compose.material.icons.filled.CircleNotifications
import androidx.compose.material.icons.filled.Class
import androidx.compose.material.icons.filled.CloseFullscreen
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.CodeOff
import androidx.compose.material.icons.filled.CommentBank
import androidx.compose.material.icons.filled.Commute
import androidx.compose.material.icons.filled.CompareArrows
import androidx.compose.material.icons.filled.Compress
import androidx.compose.material.icons.filled.ContactPage
import androidx.compose.material.icons.filled.ContactSupport
import androidx.compose.material.icons.filled.Contactless
import androidx.compose.material.icons.filled.Copyright
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.CreditCardOff
import androidx.compose.material.icons.filled.CreditScore
import androidx.compose.material.icons.filled.Css
import androidx.compose.material.icons.filled.CurrencyExchange
import androidx.compose.material.icons.filled.Dangerous
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.DashboardCustomize
import androidx.compose.material.icons.filled.DataExploration
import androidx.compose.material.icons.filled.DataThresholding
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.DensityLarge
import androidx.compose.material.icons.filled.DensityMedium
import androidx.compose.material.icons.filled.DensitySmall
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.DisabledByDefault
import androidx.compose.material.icons.filled.DisabledVisible
import androidx.compose.material.icons.filled.DisplaySettings
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material.icons.filled.DoneOutline
import androidx.compose.material.icons.filled.DonutLarge
import androidx.compose.material.icons.filled.DonutSmall
import androidx.compose.material.icons.filled.DragIndicator
import androidx.compose.material.icons.filled.DynamicForm
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.EditCalendar
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.EditOff
import androidx.compose.material.icons.filled.Eject
import androidx.compose.material.icons.filled.Euro
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.EventRepeat
import androidx.compose.material.icons.filled.EventSeat
import androidx.compose.material.icons.filled.Expand
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.ExploreOff
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.ExtensionOff
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Fax
import androidx.compose.material.icons.filled.Feedback
import androidx.compose.material.icons.filled.FileDownloadDone
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.FileDownloadOff
import androidx.compose.material.icons.filled.FileOpen
import androidx.compose.material.icons.filled.FilePresent
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material.icons.filled.FilterAlt
import androidx.compose.material.icons.filled.FilterAltOff
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.FilterListOff
import androidx.compose.material.icons.filled.FindInPage
import androidx.compose.material.icons.filled.FindReplace
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.FitScreen
import androidx.compose.material.icons.filled.Flaky
import androidx.compose.material.icons.filled.FlightLand
import androidx.compose.material.icons.filled.FlightTakeoff
import androidx.compose.material.icons.filled.FlipToBack
import androidx.compose.material.icons.filled.FlipToFront
import androidx.compose.material.icons.filled.FlutterDash
import androidx.compose.material.icons.filled.FreeCancellation
import androidx.compose.material.icons.filled.GTranslate
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.GeneratingTokens
import androidx.compose.material.icons.filled.GetApp
import androidx.compose.material.icons.filled.GifBox
import androidx.compose.material.icons.filled.Gif
import androidx.compose.material.icons.filled.Grade
import androidx.compose.material.icons.filled.GroupWork
import androidx.compose.material.icons.filled.HideSource
import androidx.compose.material.icons.filled.HighlightAlt
import androidx.compose.material.icons.filled.HighlightOff
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.HistoryToggleOff
import androidx.compose.material.icons.filled.Hls
import androidx.compose.material.icons.filled.HlsOff
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.HorizontalSplit
import androidx.compose.material.icons.filled.HourglassDisabled
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.HourglassFull
import androidx.compose.material.icons.filled.Html
import androidx.compose.material.icons.filled.Http
import androidx.compose.material.icons.filled.Https
import androidx.compose.material.icons.filled.ImportantDevices
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.InstallDesktop
import androidx.compose.material.icons.filled.InstallMobile
import androidx.compose.material.icons.filled.IntegrationInstructions
import androidx.compose.material.icons.filled.InvertColors
import androidx.compose.material.icons.filled.Javascript
import androidx.compose.material.icons.filled.JoinFull
import androidx.compose.material.icons.filled.JoinInner
import androidx.compose.material.icons.filled.JoinLeft
import androidx.compose.material.icons.filled.JoinRight
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Leaderboard
import androidx.compose.material.icons.filled.LightbulbCircle
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.LineStyle
import androidx.compose.material.icons.filled.LineWeight
import androidx.compose.material.icons.filled.LockClock
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.LockPerson
import androidx.compose.material.icons.filled.LockReset
import androidx.compose.material.icons.filled.Loyalty
import androidx.compose.material.icons.filled.ManageAccounts
import androidx.compose.material.icons.filled.ManageHistory
import androidx.compose.material.icons.filled.ManageSearch
import androidx.compose.material.icons.filled.MarkAsUnread
import androidx.compose.material.icons.filled.MarkunreadMailbox
import androidx.compose.material.icons.filled.Maximize
import androidx.compose.material.icons.filled.Mediation
import androidx.compose.material.icons.filled.Minimize
import androidx.compose.material.icons.filled.ModelTraining
import androidx.compose.material.icons.filled.Nightlight
import androidx.compose.material.icons.filled.NightlightRound
import androidx.compose.material.icons.filled.NoAccounts
import androidx.compose.material.icons.filled.NotStarted
import androidx.compose.material.icons.filled.OfflineBolt
import androidx.compose.material.icons.filled.OfflinePin
import androidx.compose.material.icons.filled.OnlinePrediction
import androidx.compose.material.icons.filled.Opacity
import androidx.compose.material.icons.filled.OpenInBrowser
import androidx.compose.material.icons.filled.OpenInFull
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.OpenInNewOff
import androidx.compose.material.icons.filled.OpenWith
import androidx.compose.material.icons.filled.Outbond
import androidx.compose.material.icons.filled.Outlet
import androidx.compose.material.icons.filled.Output
import androidx.compose.material.icons.filled.Pageview
import androidx.compose.material.icons.filled.Paid
import androidx.compose.material.icons.filled.PanToolAlt
import androidx.compose.material.icons.filled.PanTool
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material.icons.filled.PendingActions
import androidx.compose.material.icons.filled.Pending
import androidx.compose.material.icons.filled.Percent
import androidx.compose.material.icons.filled.PermCameraMic
import androidx.compose.material.icons.filled.PermContactCalendar
import androidx.compose.material.icons.filled.PermDataSetting
import androidx.compose.material.icons.filled.PermDeviceInformation
import androidx.compose.material.icons.filled.PermIdentity
import androidx.compose.material.icons.filled.PermMedia
import androidx.compose.material.icons.filled.PermPhoneMsg
import androidx.compose.material.icons.filled.PermScanWifi
import androidx.compose.material.icons.filled.Pets
import androidx.compose.material.icons.filled.Php
import androidx.compose.material.icons.filled.PictureInPictureAlt
import androidx.compose.material.icons.filled.PictureInPicture
import androidx.compose.material.icons.filled.PinEnd
import androidx.compose.material.icons.filled.PinInvoke
import androidx.compose.material.icons.filled.Plagiarism
import androidx.compose.material.icons.filled.PlayForWork
import androidx.compose.material.icons.filled.Polymer
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material.icons.filled.PregnantWoman
import androidx.compose.material.icons.filled.Preview
import androidx.compose.material.icons.filled.PrintDisabled
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.ProductionQuantityLimits
import androidx.compose.material.icons.filled.PublishedWithChanges
import androidx.compose.material.icons.filled.QueryBuilder
import androidx.compose.material.icons.filled.QuestionAnswer
import androidx.compose.material.icons.filled.QuestionMark
import androidx.compose.material.icons.filled.Quickreply
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.RemoveDone
import androidx.compose.material.icons.filled.RemoveShoppingCart
import androidx.compose.material.icons.filled.Reorder
import androidx.compose.material.icons.filled.Repartition
import androidx.compose.material.icons.filled.ReportProblem
import androidx.compose.material.icons.filled.RequestPage
import androidx.compose.material.icons.filled.RequestQuote
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material.icons.filled.RestoreFromTrash
import androidx.compose.material.icons.filled.RestorePage
import androidx.compose.material.icons.filled.Rocket
import androidx.compose.material.icons.filled.RocketLaunch
import androidx.compose.material.icons.filled.Room
import androidx.compose.material.icons.filled.RoundedCorner
import androidx.compose.material.icons.filled.Rowing
import androidx.compose.material.icons.filled.Rule
import androidx.compose.material.icons.filled.SatelliteAlt
import androidx.compose.material.icons.filled.SaveAlt
import androidx.compose.material.icons.filled.SaveAs
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.SavedSearch
import androidx.compose.material.icons.filled.Savings
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.ScheduleSend
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material.icons.filled.Segment
import androidx.compose.material.icons.filled.SendAndArchive
import androidx.compose.material.icons.filled.Sensors
import androidx.compose.material.icons.filled.SensorsOff
import androidx.compose.material.icons.filled.SettingsAccessibility
import androidx.compose.material.icons.filled.SettingsApplications
import androidx.compose.material.icons.filled.SettingsBackupRestore
import androidx.compose.material.icons.filled.SettingsBluetooth
import androidx.compose.material.icons.filled.SettingsBrightness
import androidx.compose.material.icons.filled.SettingsCell
import androidx.compose.material.icons.filled.SettingsEthernet
import androidx.compose.material.icons.filled.SettingsInputAntenna
import androidx.compose.material.icons.filled.SettingsInputComponent
import androidx.compose.material.icons.filled.SettingsInputComposite
import androidx.compose.material.icons.filled.SettingsInputHdmi
import androidx.compose.material.icons.filled.SettingsInputSvideo
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SettingsOverscan
import androidx.compose.material.icons.filled.SettingsPhone
import androidx.compose.material.icons.filled.SettingsPower
import androidx.compose.material.icons.filled.SettingsRemote
import androidx.compose.material.icons.filled.SettingsVoice
import androidx.compose.material.icons.filled.Shop2
import androidx.compose.material.icons.filled.Shop
import androidx.compose.material.icons.filled.ShopTwo
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material.icons.filled.ShoppingBasket
import androidx.compose.material.icons.filled.ShoppingCartCheckout
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.SmartButton
import androidx.compose.material.icons.filled.Source
import androidx.compose.material.icons.filled.SpaceDashboard
import androidx.compose.material.icons.filled.SpatialAudio
import androidx.compose.material.icons.filled.SpatialAudioOff
import androidx.compose.material.icons.filled.SpatialTracking
import androidx.compose.material.icons.filled.SpeakerNotes
import androidx.compose.material.icons.filled.SpeakerNotesOff
import androidx.compose.material.icons.filled.Spellcheck
import androidx.compose.material.icons.filled.StarRate
import androidx.compose.material.icons.filled.Stars
import androidx.compose.material.icons.filled.StickyNote2
import androidx.compose.material.icons.filled.Store
import androidx.compose.material.icons.filled.SubtitlesOff
import androidx.compose.material.icons.filled.SupervisedUserCircle
import androidx.compose.material.icons.filled.SupervisorAccount
import androidx.compose.material.icons.filled.Support
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.SwapHorizontalCircle
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material.icons.filled.SwapVerticalCircle
import androidx.compose.material.icons.filled.SwipeDownAlt
import androidx.compose.material.icons.filled.SwipeDown
import androidx.compose.material.icons.filled.Swipe
import androidx.compose.material.icons.filled.SwipeLeftAlt
import androidx.compose.material.icons.filled.SwipeLeft
import androidx.compose.material.icons.filled.SwipeRightAlt
import androidx.compose.material.icons.filled.SwipeRight
import androidx.compose.material.icons.filled.SwipeUpAlt
import androidx.compose.material.icons.filled.SwipeUp
import androidx.compose.material.icons.filled.SwipeVertical
import androidx.compose.material.icons.filled.SwitchAccessShortcut
import androidx.compose.material.icons.filled.SwitchAccessShortcutAdd
import androidx.compose.material.icons.filled.SyncAlt
import androidx.compose.material.icons.filled.SystemUpdateAlt
import androidx.compose.material.icons.filled.Tab
import androidx.compose.material.icons.filled.TabUnselected
import androidx.compose.material.icons.filled.TableView
import androidx.compose.material.icons.filled.TagFaces
import androidx.compose.material.icons.filled.TaskAlt
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material.icons.filled.TextRotateUp
import androidx.compose.material.icons.filled.TextRotateVertical
import androidx.compose.material.icons.filled.TextRotationAngledown
import androidx.compose.material.icons.filled.TextRotationAngleup
import androidx.compose.material.icons.filled.TextRotationDown
import androidx.compose.material.icons.filled.TextRotationNone
import androidx.compose.material.icons.filled.Theaters
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbDownOffAlt
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.filled.ThumbUpOffAlt
import androidx.compose.material.icons.filled.ThumbsUpDown
import androidx.compose.material.icons.filled.Timeline
import androidx.compose.material.icons.filled.TipsAndUpdates
import androidx.compose.material.icons.filled.Today
import androidx.compose.material.icons.filled.Token
import androidx.compose.material.icons.filled.Toll
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material.icons.filled.Tour
import androidx.compose.material.icons.filled.TrackChanges
import androidx.compose.material.icons.filled.Transcribe
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material.icons.filled.Troubleshoot
import androidx.compose.material.icons.filled.TurnedIn
import androidx.compose.material.icons.filled.TurnedInNot
import androidx.compose.material.icons.filled.UnfoldLessDouble
import androidx.compose.material.icons.filled.UnfoldMoreDouble
import androidx.compose.material.icons.filled.Unpublished
import androidx.compose.material.icons.filled.UpdateDisabled
import androidx.compose.material.icons.filled.Update
import androidx.compose.material.icons.filled.Upgrade
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material.icons.filled.VerticalSplit
import androidx.compose.material.icons.filled.ViewAgenda
import androidx.compose.material.icons.filled.ViewArray
import androidx.compose.material.icons.filled.ViewCarousel
import androidx.compose.material.icons.filled.ViewColumn
import androidx.compose.material.icons.filled.ViewComfyAlt
import androidx.compose.material.icons.filled.ViewComfy
import androidx.compose.material.icons.filled.ViewCompactAlt
import androidx.compose.material.icons.filled.ViewCompact
import androidx.compose.material.icons.filled.ViewCozy
import androidx.compose.material.icons.filled.ViewDay
import androidx.compose.material.icons.filled.ViewHeadline
import androidx.compose.material.icons.filled.ViewInAr
import androidx.compose.material.icons.filled.ViewKanban
import androidx.compose.material.icons.filled.ViewModule
import androidx.compose.material.icons.filled.ViewStream
import androidx.compose.material.icons.filled.ViewTimeline
import androidx.compose.material.icons.filled.ViewWeek
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.VoiceOverOff
import androidx.compose.material.icons.filled.WatchLater
import androidx.compose.material.icons.filled.Webhook
import androidx.compose.material.icons.filled.WidthFull
import androidx.compose.material.icons.filled.WidthNormal
import androidx.compose.material.icons.filled.WidthWide
import androidx.compose.material.icons.filled.WifiProtectedSetup
import androidx.compose.material.icons.filled.Work
import androidx.compose.material.icons.filled.WorkHistory
import androidx.compose.material.icons.filled.WorkOff
import androidx.compose.material.icons.filled.WorkOutline
import androidx.compose.material.icons.filled.Wysiwyg
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material.icons.filled.ZoomOut
import io.nekohasekai.sfa.compose.util.ProfileIcon

/**
 * Kotlin initializes this singleton on first access, so the whole list and every icon it
 * references are built then rather than at app start. Each Icons.Filled or
 * Icons.AutoMirrored.Filled property builds its ImageVector on first read, so that first access
 * pays for all of them at once.
 */
object ActionIcons {

    /**
     * Each ProfileIcon call passes three values in a fixed order: the string key, the icon vector,
     * then the display label. Labels repeat across entries: "Done" appears for both done and
     * assignment_turned_in, and "Accessibility", "Power", "Backup" and "Translate" each appear
     * twice. A label therefore cannot pick out a single entry, and the key is the value that tells
     * entries apart. To keep the list alphabetical, add a new entry at its key's sorted position,
     * add a matching import above, and take care not to reuse an existing key.
     */
    val icons = listOf(
        ProfileIcon("accessibility", Icons.Filled.Accessibility, "Accessibility"),
        ProfileIcon("accessibility_new", Icons.Filled.AccessibilityNew, "Accessibility New"),
        ProfileIcon("accessible", Icons.Filled.Accessible, "Accessible"),
        ProfileIcon("accessible_forward", Icons.Filled.AccessibleForward, "Accessible Forward"),
        ProfileIcon("account_balance", Icons.Filled.AccountBalance, "Account Balance"),
        ProfileIcon("account_balance_wallet", Icons.Filled.AccountBalanceWallet, "Wallet"),
        ProfileIcon("account_box", Icons.Filled.AccountBox, "Account Box"),
        ProfileIcon("account_circle", Icons.Filled.AccountCircle, "Account"),
        ProfileIcon("add_shopping_cart", Icons.Filled.AddShoppingCart, "Add Cart"),
        ProfileIcon("add_task", Icons.Filled.AddTask, "Add Task"),
        ProfileIcon("add_to_drive", Icons.Filled.AddToDrive, "Add to Drive"),
        ProfileIcon("addchart", Icons.Filled.Addchart, "Add Chart"),
        ProfileIcon("admin_panel_settings", Icons.Filled.AdminPanelSettings, "Admin Panel"),
        ProfileIcon("ads_click", Icons.Filled.AdsClick, "Ads Click"),
        ProfileIcon("alarm", Icons.Filled.Alarm, "Alarm"),
        ProfileIcon("alarm_add", Icons.Filled.AlarmAdd, "Add Alarm"),
        ProfileIcon("alarm_off", Icons.Filled.AlarmOff, "Alarm Off"),
        ProfileIcon("alarm_on", Icons.Filled.AlarmOn, "Alarm On"),
        ProfileIcon("all_inbox", Icons.Filled.AllInbox, "All Inbox"),
        ProfileIcon("all_out", Icons.Filled.AllOut, "All Out"),
        ProfileIcon("analytics", Icons.Filled.Analytics, "Analytics"),
        ProfileIcon("anchor", Icons.Filled.Anchor, "Anchor"),
        ProfileIcon("android", Icons.Filled.Android, "Android"),
        ProfileIcon("announcement", Icons.AutoMirrored.Filled.Announcement, "Announcement"),
        ProfileIcon("api", Icons.Filled.Api, "API"),
        ProfileIcon("app_blocking", Icons.Filled.AppBlocking, "App Blocking"),
        ProfileIcon("app_registration", Icons.Filled.AppRegistration, "App Registration"),
        ProfileIcon("app_settings_alt", Icons.Filled.AppSettingsAlt, "App Settings"),
        ProfileIcon("app_shortcut", Icons.Filled.AppShortcut, "App Shortcut"),
        ProfileIcon("approval", Icons.Filled.Approval, "Approval"),
        ProfileIcon("apps", Icons.Filled.Apps, "Apps"),
        ProfileIcon("apps_outage", Icons.Filled.AppsOutage, "Apps Outage"),
        ProfileIcon("arrow_circle_down", Icons.Filled.ArrowCircleDown, "Arrow Down"),
        ProfileIcon("arrow_circle_left", Icons.Filled.ArrowCircleLeft, "Arrow Left"),
        ProfileIcon("arrow_circle_right", Icons.Filled.ArrowCircleRight, "Arrow Right"),
        ProfileIcon("arrow_circle_up", Icons.Filled.ArrowCircleUp, "Arrow Up"),
        ProfileIcon("arrow_outward", Icons.Filled.ArrowOutward, "Arrow Outward"),
        ProfileIcon("article", Icons.AutoMirrored.Filled.Article, "Article"),
        ProfileIcon("aspect_ratio", Icons.Filled.AspectRatio, "Aspect Ratio"),
        ProfileIcon("assessment", Icons.Filled.Assessment, "Assessment"),
        ProfileIcon("assignment", Icons.Filled.Assignment, "Assignment"),
        ProfileIcon("assignment_ind", Icons.Filled.AssignmentInd, "Assignment Ind"),
        ProfileIcon("assignment_late", Icons.Filled.AssignmentLate, "Assignment Late"),
        ProfileIcon("assignment_return", Icons.AutoMirrored.Filled.AssignmentReturn, "Assignment Return"),
        ProfileIcon("assignment_returned", Icons.Filled.AssignmentReturned, "Assignment Returned"),
        ProfileIcon("assignment_turned_in", Icons.Filled.AssignmentTurnedIn, "Done"),
        ProfileIcon("assured_workload", Icons.Filled.AssuredWorkload, "Assured Workload"),
        ProfileIcon("attachment", Icons.Filled.Attachment, "Attachment"),
        ProfileIcon("autorenew", Icons.Filled.Autorenew, "Auto Renew"),
        ProfileIcon("backup", Icons.Filled.Backup, "Backup"),
        ProfileIcon("backup_table", Icons.Filled.BackupTable, "Backup Table"),
        ProfileIcon("balance", Icons.Filled.Balance, "Balance"),
        ProfileIcon("batch_prediction", Icons.Filled.BatchPrediction, "Batch Prediction"),
        ProfileIcon("book", Icons.Filled.Book, "Book"),
        ProfileIcon("book_online", Icons.Filled.BookOnline, "Book Online"),
        ProfileIcon("bookmark", Icons.Filled.Bookmark, "Bookmark"),
        ProfileIcon("bookmark_add", Icons.Filled.BookmarkAdd, "Bookmark Add"),
        ProfileIcon("bookmark_added", Icons.Filled.BookmarkAdded, "Bookmark Added"),
        ProfileIcon("bookmark_border", Icons.Filled.BookmarkBorder, "Bookmark Border"),
        ProfileIcon("bookmark_remove", Icons.Filled.BookmarkRemove, "Bookmark Remove"),
        ProfileIcon("bookmarks", Icons.Filled.Bookmarks, "Bookmarks"),
        ProfileIcon("bug_report", Icons.Filled.BugReport, "Bug Report"),
        ProfileIcon("build", Icons.Filled.Build, "Build"),
        ProfileIcon("build_circle", Icons.Filled.BuildCircle, "Build Circle"),
        ProfileIcon("cached", Icons.Filled.Cached, "Cached"),
        ProfileIcon("calendar_month", Icons.Filled.CalendarMonth, "Calendar Month"),
        ProfileIcon("calendar_today", Icons.Filled.CalendarToday, "Calendar Today"),
        ProfileIcon("calendar_view_day", Icons.Filled.CalendarViewDay, "Calendar Day"),
        ProfileIcon("calendar_view_month", Icons.Filled.CalendarViewMonth, "Calendar Month View"),
        ProfileIcon("calendar_view_week", Icons.Filled.CalendarViewWeek, "Calendar Week"),
        ProfileIcon("camera_enhance", Icons.Filled.CameraEnhance, "Camera Enhance"),
        ProfileIcon("cancel_schedule_send", Icons.Filled.CancelScheduleSend, "Cancel Schedule"),
        ProfileIcon("card_giftcard", Icons.Filled.CardGiftcard, "Gift Card"),
        ProfileIcon("card_membership", Icons.Filled.CardMembership, "Membership"),
        ProfileIcon("card_travel", Icons.Filled.CardTravel, "Travel Card"),
        ProfileIcon("change_circle", Icons.Filled.ChangeCircle, "Change Circle"),
        ProfileIcon("change_history", Icons.Filled.ChangeHistory, "Change History"),
        ProfileIcon("check_circle", Icons.Filled.CheckCircle, "Check Circle"),
        ProfileIcon("check_circle_outline", Icons.Filled.CheckCircleOutline, "Check Circle Outline"),
        ProfileIcon("chrome_reader_mode", Icons.Filled.ChromeReaderMode, "Reader Mode"),
        ProfileIcon("circle_notifications", Icons.Filled.CircleNotifications, "Circle Notifications"),
        ProfileIcon("class", Icons.Filled.Class, "Class"),
        ProfileIcon("close_fullscreen", Icons.Filled.CloseFullscreen, "Close Fullscreen"),
        ProfileIcon("code", Icons.Filled.Code, "Code"),
        ProfileIcon("code_off", Icons.Filled.CodeOff, "Code Off"),
        ProfileIcon("comment_bank", Icons.Filled.CommentBank, "Comment Bank"),
        ProfileIcon("commute", Icons.Filled.Commute, "Commute"),
        ProfileIcon("compare_arrows", Icons.Filled.CompareArrows, "Compare"),
        ProfileIcon("compress", Icons.Filled.Compress, "Compress"),
        ProfileIcon("contact_page", Icons.Filled.ContactPage, "Contact Page"),
        ProfileIcon("contact_support", Icons.Filled.ContactSupport, "Contact Support"),
        ProfileIcon("contactless", Icons.Filled.Contactless, "Contactless"),
        ProfileIcon("copyright", Icons.Filled.Copyright, "Copyright"),
        ProfileIcon("credit_card", Icons.Filled.CreditCard, "Credit Card"),
        ProfileIcon("credit_card_off", Icons.Filled.CreditCardOff, "Credit Card Off"),
        ProfileIcon("credit_score", Icons.Filled.CreditScore, "Credit Score"),
        ProfileIcon("css", Icons.Filled.Css, "CSS"),
        ProfileIcon("currency_exchange", Icons.Filled.CurrencyExchange, "Currency Exchange"),
        ProfileIcon("dangerous", Icons.Filled.Dangerous, "Dangerous"),
        ProfileIcon("dashboard", Icons.Filled.Dashboard, "Dashboard"),
        ProfileIcon("dashboard_customize", Icons.Filled.DashboardCustomize, "Dashboard Customize"),
        ProfileIcon("data_exploration", Icons.Filled.DataExploration, "Data Exploration"),
        ProfileIcon("data_thresholding", Icons.Filled.DataThresholding, "Data Thresholding"),
        ProfileIcon("date_range", Icons.Filled.DateRange, "Date Range"),
        ProfileIcon("delete", Icons.Filled.Delete, "Delete"),
        ProfileIcon("delete_forever", Icons.Filled.DeleteForever, "Delete Forever"),
        ProfileIcon("delete_outline", Icons.Filled.DeleteOutline, "Delete Outline"),
        ProfileIcon("delete_sweep", Icons.Filled.DeleteSweep, "Delete Sweep"),
        ProfileIcon("density_large", Icons.Filled.DensityLarge, "Density Large"),
        ProfileIcon("density_medium", Icons.Filled.DensityMedium, "Density Medium"),
        ProfileIcon("density_small", Icons.Filled.DensitySmall, "Density Small"),
        ProfileIcon("description", Icons.Filled.Description, "Description"),
        ProfileIcon("disabled_by_default", Icons.Filled.DisabledByDefault, "Disabled"),
        ProfileIcon("disabled_visible", Icons.Filled.DisabledVisible, "Disabled Visible"),
        ProfileIcon("display_settings", Icons.Filled.DisplaySettings, "Display Settings"),
        ProfileIcon("dns", Icons.Filled.Dns, "DNS"),
        ProfileIcon("done", Icons.Filled.Done, "Done"),
        ProfileIcon("done_all", Icons.Filled.DoneAll, "Done All"),
        ProfileIcon("done_outline", Icons.Filled.DoneOutline, "Done Outline"),
        ProfileIcon("donut_large", Icons.Filled.DonutLarge, "Donut Large"),
        ProfileIcon("donut_small", Icons.Filled.DonutSmall, "Donut Small"),
        ProfileIcon("drag_indicator", Icons.Filled.DragIndicator, "Drag"),
        ProfileIcon("dynamic_form", Icons.Filled.DynamicForm, "Dynamic Form"),
        ProfileIcon("eco", Icons.Filled.Eco, "Eco"),
        ProfileIcon("edit_calendar", Icons.Filled.EditCalendar, "Edit Calendar"),
        ProfileIcon("edit_note", Icons.Filled.EditNote, "Edit Note"),
        ProfileIcon("edit_off", Icons.Filled.EditOff, "Edit Off"),
        ProfileIcon("eject", Icons.Filled.Eject, "Eject"),
        ProfileIcon("euro_symbol", Icons.Filled.Euro, "Euro"),
        ProfileIcon("event", Icons.Filled.Event, "Event"),
        ProfileIcon("event_repeat", Icons.Filled.EventRepeat, "Event Repeat"),
        ProfileIcon("event_seat", Icons.Filled.EventSeat, "Event Seat"),
        ProfileIcon("exit_to_app", Icons.AutoMirrored.Filled.ExitToApp, "Exit"),
        ProfileIcon("expand", Icons.Filled.Expand, "Expand"),
        ProfileIcon("explore", Icons.Filled.Explore, "Explore"),
        ProfileIcon("explore_off", Icons.Filled.ExploreOff, "Explore Off"),
        ProfileIcon("extension", Icons.Filled.Extension, "Extension"),
        ProfileIcon("extension_off", Icons.Filled.ExtensionOff, "Extension Off"),
        ProfileIcon("face", Icons.Filled.Face, "Face"),
        ProfileIcon("fact_check", Icons.AutoMirrored.Filled.FactCheck, "Fact Check"),
        ProfileIcon("favorite", Icons.Filled.Favorite, "Favorite"),
        ProfileIcon("favorite_border", Icons.Filled.FavoriteBorder, "Favorite Border"),
        ProfileIcon("fax", Icons.Filled.Fax, "Fax"),
        ProfileIcon("feedback", Icons.Filled.Feedback, "Feedback"),
        ProfileIcon("file_download", Icons.Filled.FileDownload, "Download"),
        ProfileIcon("file_download_done", Icons.Filled.FileDownloadDone, "Download Done"),
        ProfileIcon("file_download_off", Icons.Filled.FileDownloadOff, "Download Off"),
        ProfileIcon("file_open", Icons.Filled.FileOpen, "File Open"),
        ProfileIcon("file_present", Icons.Filled.FilePresent, "File Present"),
        ProfileIcon("file_upload", Icons.Filled.FileUpload, "Upload"),
        ProfileIcon("filter_alt", Icons.Filled.FilterAlt, "Filter Alt"),
        ProfileIcon("filter_alt_off", Icons.Filled.FilterAltOff, "Filter Alt Off"),
        ProfileIcon("filter_list", Icons.Filled.FilterList, "Filter"),
        ProfileIcon("filter_list_off", Icons.Filled.FilterListOff, "Filter Off"),
        ProfileIcon("find_in_page", Icons.Filled.FindInPage, "Find"),
        ProfileIcon("find_replace", Icons.Filled.FindReplace, "Find Replace"),
        ProfileIcon("fingerprint", Icons.Filled.Fingerprint, "Fingerprint"),
        ProfileIcon("fit_screen", Icons.Filled.FitScreen, "Fit Screen"),
        ProfileIcon("flaky", Icons.Filled.Flaky, "Flaky"),
        ProfileIcon("flight_land", Icons.Filled.FlightLand, "Landing"),
        ProfileIcon("flight_takeoff", Icons.Filled.FlightTakeoff, "Takeoff"),
        ProfileIcon("flip_to_back", Icons.Filled.FlipToBack, "Flip Back"),
        ProfileIcon("flip_to_front", Icons.Filled.FlipToFront, "Flip Front"),
        ProfileIcon("flutter_dash", Icons.Filled.FlutterDash, "Flutter Dash"),
        ProfileIcon("free_cancellation", Icons.Filled.FreeCancellation, "Free Cancellation"),
        ProfileIcon("g_translate", Icons.Filled.GTranslate, "Translate"),
        ProfileIcon("gavel", Icons.Filled.Gavel, "Gavel"),
        ProfileIcon("generating_tokens", Icons.Filled.GeneratingTokens, "Generating Tokens"),
        ProfileIcon("get_app", Icons.Filled.GetApp, "Get App"),
        ProfileIcon("gif", Icons.Filled.Gif, "GIF"),
        ProfileIcon("gif_box", Icons.Filled.GifBox, "GIF Box"),
        ProfileIcon("grade", Icons.Filled.Grade, "Grade"),
        ProfileIcon("grading", Icons.AutoMirrored.Filled.Grading, "Grading"),
        ProfileIcon("group_work", Icons.Filled.GroupWork, "Group Work"),
        ProfileIcon("help", Icons.AutoMirrored.Filled.Help, "Help"),
        ProfileIcon("help_center", Icons.AutoMirrored.Filled.HelpCenter, "Help Center"),
        ProfileIcon("help_outline", Icons.AutoMirrored.Filled.HelpOutline, "Help Outline"),
        ProfileIcon("hide_source", Icons.Filled.HideSource, "Hide Source"),
        ProfileIcon("highlight_alt", Icons.Filled.HighlightAlt, "Highlight Alt"),
        ProfileIcon("highlight_off", Icons.Filled.HighlightOff, "Highlight Off"),
        ProfileIcon("history", Icons.Filled.History, "History"),
        ProfileIcon("history_toggle_off", Icons.Filled.HistoryToggleOff, "History Off"),
        ProfileIcon("hls", Icons.Filled.Hls, "HLS"),
        ProfileIcon("hls_off", Icons.Filled.HlsOff, "HLS Off"),
        ProfileIcon("home", Icons.Filled.Home, "Home"),
        ProfileIcon("home_filled", Icons.Filled.Home, "Home Filled"),
        ProfileIcon("horizontal_split", Icons.Filled.HorizontalSplit, "Horizontal Split"),
        ProfileIcon("hourglass_disabled", Icons.Filled.HourglassDisabled, "Hourglass Disabled"),
        ProfileIcon("hourglass_empty", Icons.Filled.HourglassEmpty, "Hourglass Empty"),
        ProfileIcon("hourglass_full", Icons.Filled.HourglassFull, "Hourglass Full"),
        ProfileIcon("html", Icons.Filled.Html, "HTML"),
        ProfileIcon("http", Icons.Filled.Http, "HTTP"),
        ProfileIcon("https", Icons.Filled.Https, "HTTPS"),
        ProfileIcon("important_devices", Icons.Filled.ImportantDevices, "Important Devices"),
        ProfileIcon("info", Icons.Filled.Info, "Info"),
        ProfileIcon("input", Icons.AutoMirrored.Filled.Input, "Input"),
        ProfileIcon("install_desktop", Icons.Filled.InstallDesktop, "Install Desktop"),
        ProfileIcon("install_mobile", Icons.Filled.InstallMobile, "Install Mobile"),
        ProfileIcon("integration_instructions", Icons.Filled.IntegrationInstructions, "Integration"),
        ProfileIcon("invert_colors", Icons.Filled.InvertColors, "Invert Colors"),
        ProfileIcon("javascript", Icons.Filled.Javascript, "JavaScript"),
        ProfileIcon("join_full", Icons.Filled.JoinFull, "Join Full"),
        ProfileIcon("join_inner", Icons.Filled.JoinInner, "Join Inner"),
        ProfileIcon("join_left", Icons.Filled.JoinLeft, "Join Left"),
        ProfileIcon("join_right", Icons.Filled.JoinRight, "Join Right"),
        ProfileIcon("label", Icons.AutoMirrored.Filled.Label, "Label"),
        ProfileIcon("label_important", Icons.AutoMirrored.Filled.LabelImportant, "Important"),
        ProfileIcon("label_off", Icons.AutoMirrored.Filled.LabelOff, "Label Off"),
        ProfileIcon("language", Icons.Filled.Language, "Language"),
        ProfileIcon("launch", Icons.AutoMirrored.Filled.Launch, "Launch"),
        ProfileIcon("leaderboard", Icons.Filled.Leaderboard, "Leaderboard"),
        ProfileIcon("lightbulb", Icons.Filled.Lightbulb, "Lightbulb"),
        ProfileIcon("lightbulb_circle", Icons.Filled.LightbulbCircle, "Lightbulb Circle"),
        ProfileIcon("line_style", Icons.Filled.LineStyle, "Line Style"),
        ProfileIcon("line_weight", Icons.Filled.LineWeight, "Line Weight"),
        ProfileIcon("list", Icons.AutoMirrored.Filled.List, "List"),
        ProfileIcon("list_alt", Icons.AutoMirrored.Filled.ListAlt, "List Alt"),
        ProfileIcon("lock", Icons.Filled.Lock, "Lock"),
        ProfileIcon("lock_clock", Icons.Filled.LockClock, "Lock Clock"),
        ProfileIcon("lock_open", Icons.Filled.LockOpen, "Lock Open"),
        ProfileIcon("lock_person", Icons.Filled.LockPerson, "Lock Person"),
        ProfileIcon("lock_reset", Icons.Filled.LockReset, "Lock Reset"),
        ProfileIcon("login", Icons.AutoMirrored.Filled.Login, "Login"),
        ProfileIcon("logout", Icons.AutoMirrored.Filled.Logout, "Logout"),
        ProfileIcon("loyalty", Icons.Filled.Loyalty, "Loyalty"),
        ProfileIcon("manage_accounts", Icons.Filled.ManageAccounts, "Manage Accounts"),
        ProfileIcon("manage_history", Icons.Filled.ManageHistory, "Manage History"),
        ProfileIcon("manage_search", Icons.Filled.ManageSearch, "Manage Search"),
        ProfileIcon("mark_as_unread", Icons.Filled.MarkAsUnread, "Mark Unread"),
        ProfileIcon("markunread_mailbox", Icons.Filled.MarkunreadMailbox, "Unread Mailbox"),
        ProfileIcon("maximize", Icons.Filled.Maximize, "Maximize"),
        ProfileIcon("mediation", Icons.Filled.Mediation, "Mediation"),
        ProfileIcon("minimize", Icons.Filled.Minimize, "Minimize"),
        ProfileIcon("model_training", Icons.Filled.ModelTraining, "Model Training"),
        ProfileIcon("next_plan", Icons.AutoMirrored.Filled.NextPlan, "Next Plan"),
        ProfileIcon("nightlight", Icons.Filled.Nightlight, "Nightlight"),
        ProfileIcon("nightlight_round", Icons.Filled.NightlightRound, "Nightlight Round"),
        ProfileIcon("no_accounts", Icons.Filled.NoAccounts, "No Accounts"),
        ProfileIcon("not_started", Icons.Filled.NotStarted, "Not Started"),
        ProfileIcon("note_add", Icons.AutoMirrored.Filled.NoteAdd, "Note Add"),
        ProfileIcon("offline_bolt", Icons.Filled.OfflineBolt, "Offline Bolt"),
        ProfileIcon("offline_pin", Icons.Filled.OfflinePin, "Offline Pin"),
        ProfileIcon("online_prediction", Icons.Filled.OnlinePrediction, "Online Prediction"),
        ProfileIcon("opacity", Icons.Filled.Opacity, "Opacity"),
        ProfileIcon("open_in_browser", Icons.Filled.OpenInBrowser, "Open Browser"),
        ProfileIcon("open_in_full", Icons.Filled.OpenInFull, "Open Full"),
        ProfileIcon("open_in_new", Icons.Filled.OpenInNew, "Open New"),
        ProfileIcon("open_in_new_off", Icons.Filled.OpenInNewOff, "Open New Off"),
        ProfileIcon("open_with", Icons.Filled.OpenWith, "Open With"),
        ProfileIcon("outbond", Icons.Filled.Outbond, "Outbond"),
        ProfileIcon("outlet", Icons.Filled.Outlet, "Outlet"),
        ProfileIcon("output", Icons.Filled.Output, "Output"),
        ProfileIcon("pageview", Icons.Filled.Pageview, "Pageview"),
        ProfileIcon("paid", Icons.Filled.Paid, "Paid"),
        ProfileIcon("pan_tool", Icons.Filled.PanTool, "Pan Tool"),
        ProfileIcon("pan_tool_alt", Icons.Filled.PanToolAlt, "Pan Tool Alt"),
        ProfileIcon("payment", Icons.Filled.Payment, "Payment"),
        ProfileIcon("pending", Icons.Filled.Pending, "Pending"),
        ProfileIcon("pending_actions", Icons.Filled.PendingActions, "Pending Actions"),
        ProfileIcon("percent", Icons.Filled.Percent, "Percent"),
        ProfileIcon("perm_camera_mic", Icons.Filled.PermCameraMic, "Camera Mic"),
        ProfileIcon("perm_contact_calendar", Icons.Filled.PermContactCalendar, "Contact Calendar"),
        ProfileIcon("perm_data_setting", Icons.Filled.PermDataSetting, "Data Setting"),
        ProfileIcon("perm_device_information", Icons.Filled.PermDeviceInformation, "Device Info"),
        ProfileIcon("perm_identity", Icons.Filled.PermIdentity, "Identity"),
        ProfileIcon("perm_media", Icons.Filled.PermMedia, "Media"),
        ProfileIcon("perm_phone_msg", Icons.Filled.PermPhoneMsg, "Phone Message"),
        ProfileIcon("perm_scan_wifi", Icons.Filled.PermScanWifi, "Scan WiFi"),
        ProfileIcon("pets", Icons.Filled.Pets, "Pets"),
        ProfileIcon("php", Icons.Filled.Php, "PHP"),
        ProfileIcon("picture_in_picture", Icons.Filled.PictureInPicture, "Picture in Picture"),
        ProfileIcon("picture_in_picture_alt", Icons.Filled.PictureInPictureAlt, "PiP Alt"),
        ProfileIcon("pin_end", Icons.Filled.PinEnd, "Pin End"),
        ProfileIcon("pin_invoke", Icons.Filled.PinInvoke, "Pin Invoke"),
        ProfileIcon("plagiarism", Icons.Filled.Plagiarism, "Plagiarism"),
        ProfileIcon("play_for_work", Icons.Filled.PlayForWork, "Play Work"),
        ProfileIcon("polymer", Icons.Filled.Polymer, "Polymer"),
        ProfileIcon("power_settings_new", Icons.Filled.PowerSettingsNew, "Power"),
        ProfileIcon("pregnant_woman", Icons.Filled.PregnantWoman, "Pregnant Woman"),
        ProfileIcon("preview", Icons.Filled.Preview, "Preview"),
        ProfileIcon("print", Icons.Filled.Print, "Print"),
        ProfileIcon("print_disabled", Icons.Filled.PrintDisabled, "Print Disabled"),
        ProfileIcon("privacy_tip", Icons.Filled.PrivacyTip, "Privacy Tip"),
        ProfileIcon("production_quantity_limits", Icons.Filled.ProductionQuantityLimits, "Quantity Limits"),
        ProfileIcon("published_with_changes", Icons.Filled.PublishedWithChanges, "Published"),
        ProfileIcon("query_builder", Icons.Filled.QueryBuilder, "Query Builder"),
        ProfileIcon("question_answer", Icons.Filled.QuestionAnswer, "Q&A"),
        ProfileIcon("question_mark", Icons.Filled.QuestionMark, "Question Mark"),
        ProfileIcon("quickreply", Icons.Filled.Quickreply, "Quick Reply"),
        ProfileIcon("receipt", Icons.Filled.Receipt, "Receipt"),
        ProfileIcon("receipt_long", Icons.AutoMirrored.Filled.ReceiptLong, "Receipt Long"),
        ProfileIcon("record_voice_over", Icons.Filled.RecordVoiceOver, "Voice Over"),
        ProfileIcon("redeem", Icons.Filled.Redeem, "Redeem"),
        ProfileIcon("refresh", Icons.Filled.Refresh, "Refresh"),
        ProfileIcon("remove_done", Icons.Filled.RemoveDone, "Remove Done"),
        ProfileIcon("remove_shopping_cart", Icons.Filled.RemoveShoppingCart, "Remove Cart"),
        ProfileIcon("reorder", Icons.Filled.Reorder, "Reorder"),
        ProfileIcon("repartition", Icons.Filled.Repartition, "Repartition"),
        ProfileIcon("report_problem", Icons.Filled.ReportProblem, "Report Problem"),
        ProfileIcon("request_page", Icons.Filled.RequestPage, "Request Page"),
        ProfileIcon("request_quote", Icons.Filled.RequestQuote, "Request Quote"),
        ProfileIcon("restore", Icons.Filled.Restore, "Restore"),
        ProfileIcon("restore_from_trash", Icons.Filled.RestoreFromTrash, "Restore Trash"),
        ProfileIcon("restore_page", Icons.Filled.RestorePage, "Restore Page"),
        ProfileIcon("rocket", Icons.Filled.Rocket, "Rocket"),
        ProfileIcon("rocket_launch", Icons.Filled.RocketLaunch, "Rocket Launch"),
        ProfileIcon("room", Icons.Filled.Room, "Room"),
        ProfileIcon("rounded_corner", Icons.Filled.RoundedCorner, "Rounded Corner"),
        ProfileIcon("rowing", Icons.Filled.Rowing, "Rowing"),
        ProfileIcon("rule", Icons.Filled.Rule, "Rule"),
        ProfileIcon("satellite_alt", Icons.Filled.SatelliteAlt, "Satellite"),
        ProfileIcon("save", Icons.Filled.Save, "Save"),
        ProfileIcon("save_alt", Icons.Filled.SaveAlt, "Save Alt"),
        ProfileIcon("save_as", Icons.Filled.SaveAs, "Save As"),
        ProfileIcon("saved_search", Icons.Filled.SavedSearch, "Saved Search"),
        ProfileIcon("savings", Icons.Filled.Savings, "Savings"),
        ProfileIcon("schedule", Icons.Filled.Schedule, "Schedule"),
        ProfileIcon("schedule_send", Icons.Filled.ScheduleSend, "Schedule Send"),
        ProfileIcon("search", Icons.Filled.Search, "Search"),
        ProfileIcon("search_off", Icons.Filled.SearchOff, "Search Off"),
        ProfileIcon("segment", Icons.Filled.Segment, "Segment"),
        ProfileIcon("send", Icons.AutoMirrored.Filled.Send, "Send"),
        ProfileIcon("send_and_archive", Icons.Filled.SendAndArchive, "Send Archive"),
        ProfileIcon("sensors", Icons.Filled.Sensors, "Sensors"),
        ProfileIcon("sensors_off", Icons.Filled.SensorsOff, "Sensors Off"),
        ProfileIcon("settings", Icons.Filled.Settings, "Settings"),
        ProfileIcon("settings_accessibility", Icons.Filled.SettingsAccessibility, "Accessibility"),
        ProfileIcon("settings_applications", Icons.Filled.SettingsApplications, "Applications"),
        ProfileIcon("settings_backup_restore", Icons.Filled.SettingsBackupRestore, "Backup"),
        ProfileIcon("settings_bluetooth", Icons.Filled.SettingsBluetooth, "Bluetooth"),
        ProfileIcon("settings_brightness", Icons.Filled.SettingsBrightness, "Brightness"),
        ProfileIcon("settings_cell", Icons.Filled.SettingsCell, "Cell"),
        ProfileIcon("settings_ethernet", Icons.Filled.SettingsEthernet, "Ethernet"),
        ProfileIcon("settings_input_antenna", Icons.Filled.SettingsInputAntenna, "Antenna"),
        ProfileIcon("settings_input_component", Icons.Filled.SettingsInputComponent, "Component"),
        ProfileIcon("settings_input_composite", Icons.Filled.SettingsInputComposite, "Composite"),
        ProfileIcon("settings_input_hdmi", Icons.Filled.SettingsInputHdmi, "HDMI"),
        ProfileIcon("settings_input_svideo", Icons.Filled.SettingsInputSvideo, "S-Video"),
        ProfileIcon("settings_overscan", Icons.Filled.SettingsOverscan, "Overscan"),
        ProfileIcon("settings_phone", Icons.Filled.SettingsPhone, "Phone"),
        ProfileIcon("settings_power", Icons.Filled.SettingsPower, "Power"),
        ProfileIcon("settings_remote", Icons.Filled.SettingsRemote, "Remote"),
        ProfileIcon("settings_voice", Icons.Filled.SettingsVoice, "Voice"),
        ProfileIcon("shop", Icons.Filled.Shop, "Shop"),
        ProfileIcon("shop_2", Icons.Filled.Shop2, "Shop 2"),
        ProfileIcon("shop_two", Icons.Filled.ShopTwo, "Shop Two"),
        ProfileIcon("shopping_bag", Icons.Filled.ShoppingBag, "Shopping Bag"),
        ProfileIcon("shopping_basket", Icons.Filled.ShoppingBasket, "Shopping Basket"),
        ProfileIcon("shopping_cart", Icons.Filled.ShoppingCart, "Shopping Cart"),
        ProfileIcon("shopping_cart_checkout", Icons.Filled.ShoppingCartCheckout, "Checkout"),
        ProfileIcon("smart_button", Icons.Filled.SmartButton, "Smart Button"),
        ProfileIcon("source", Icons.Filled.Source, "Source"),
        ProfileIcon("space_dashboard", Icons.Filled.SpaceDashboard, "Space Dashboard"),
        ProfileIcon("spatial_audio", Icons.Filled.SpatialAudio, "Spatial Audio"),
        ProfileIcon("spatial_audio_off", Icons.Filled.SpatialAudioOff, "Spatial Audio Off"),
        ProfileIcon("spatial_tracking", Icons.Filled.SpatialTracking, "Spatial Tracking"),
        ProfileIcon("speaker_notes", Icons.Filled.SpeakerNotes, "Speaker Notes"),
        ProfileIcon("speaker_notes_off", Icons.Filled.SpeakerNotesOff, "Speaker Notes Off"),
        ProfileIcon("spellcheck", Icons.Filled.Spellcheck, "Spellcheck"),
        ProfileIcon("star_rate", Icons.Filled.StarRate, "Star Rate"),
        ProfileIcon("stars", Icons.Filled.Stars, "Stars"),
        ProfileIcon("sticky_note_2", Icons.Filled.StickyNote2, "Sticky Note"),
        ProfileIcon("store", Icons.Filled.Store, "Store"),
        ProfileIcon("subject", Icons.AutoMirrored.Filled.Subject, "Subject"),
        ProfileIcon("subtitles_off", Icons.Filled.SubtitlesOff, "Subtitles Off"),
        ProfileIcon("supervised_user_circle", Icons.Filled.SupervisedUserCircle, "Supervised User"),
        ProfileIcon("supervisor_account", Icons.Filled.SupervisorAccount, "Supervisor"),
        ProfileIcon("support", Icons.Filled.Support, "Support"),
        ProfileIcon("swap_horiz", Icons.Filled.SwapHoriz, "Swap Horizontal"),
        ProfileIcon("swap_horizontal_circle", Icons.Filled.SwapHorizontalCircle, "Swap Circle"),
        ProfileIcon("swap_vert", Icons.Filled.SwapVert, "Swap Vertical"),
        ProfileIcon("swap_vertical_circle", Icons.Filled.SwapVerticalCircle, "Swap Vertical Circle"),
        ProfileIcon("swipe", Icons.Filled.Swipe, "Swipe"),
        ProfileIcon("swipe_down", Icons.Filled.SwipeDown, "Swipe Down"),
        ProfileIcon("swipe_down_alt", Icons.Filled.SwipeDownAlt, "Swipe Down Alt"),
        ProfileIcon("swipe_left", Icons.Filled.SwipeLeft, "Swipe Left"),
        ProfileIcon("swipe_left_alt", Icons.Filled.SwipeLeftAlt, "Swipe Left Alt"),
        ProfileIcon("swipe_right", Icons.Filled.SwipeRight, "Swipe Right"),
        ProfileIcon("swipe_right_alt", Icons.Filled.SwipeRightAlt, "Swipe Right Alt"),
        ProfileIcon("swipe_up", Icons.Filled.SwipeUp, "Swipe Up"),
        ProfileIcon("swipe_up_alt", Icons.Filled.SwipeUpAlt, "Swipe Up Alt"),
        ProfileIcon("swipe_vertical", Icons.Filled.SwipeVertical, "Swipe Vertical"),
        ProfileIcon("switch_access_shortcut", Icons.Filled.SwitchAccessShortcut, "Switch Shortcut"),
        ProfileIcon("switch_access_shortcut_add", Icons.Filled.SwitchAccessShortcutAdd, "Add Shortcut"),
        ProfileIcon("sync_alt", Icons.Filled.SyncAlt, "Sync Alt"),
        ProfileIcon("system_update_alt", Icons.Filled.SystemUpdateAlt, "System Update"),
        ProfileIcon("tab", Icons.Filled.Tab, "Tab"),
        ProfileIcon("tab_unselected", Icons.Filled.TabUnselected, "Tab Unselected"),
        ProfileIcon("table_view", Icons.Filled.TableView, "Table View"),
        ProfileIcon("tag_faces", Icons.Filled.TagFaces, "Tag Faces"),
        ProfileIcon("task_alt", Icons.Filled.TaskAlt, "Task Alt"),
        ProfileIcon("terminal", Icons.Filled.Terminal, "Terminal"),
        ProfileIcon("text_rotate_up", Icons.Filled.TextRotateUp, "Text Rotate Up"),
        ProfileIcon("text_rotate_vertical", Icons.Filled.TextRotateVertical, "Text Vertical"),
        ProfileIcon("text_rotation_angledown", Icons.Filled.TextRotationAngledown, "Text Angledown"),
        ProfileIcon("text_rotation_angleup", Icons.Filled.TextRotationAngleup, "Text Angleup"),
        ProfileIcon("text_rotation_down", Icons.Filled.TextRotationDown, "Text Down"),
        ProfileIcon("text_rotation_none", Icons.Filled.TextRotationNone, "Text None"),
        ProfileIcon("theaters", Icons.Filled.Theaters, "Theaters"),
        ProfileIcon("thumb_down", Icons.Filled.ThumbDown, "Thumb Down"),
        ProfileIcon("thumb_down_off_alt", Icons.Filled.ThumbDownOffAlt, "Thumb Down Alt"),
        ProfileIcon("thumb_up", Icons.Filled.ThumbUp, "Thumb Up"),
        ProfileIcon("thumb_up_off_alt", Icons.Filled.ThumbUpOffAlt, "Thumb Up Alt"),
        ProfileIcon("thumbs_up_down", Icons.Filled.ThumbsUpDown, "Thumbs Up Down"),
        ProfileIcon("timeline", Icons.Filled.Timeline, "Timeline"),
        ProfileIcon("tips_and_updates", Icons.Filled.TipsAndUpdates, "Tips & Updates"),
        ProfileIcon("toc", Icons.AutoMirrored.Filled.Toc, "Table of Contents"),
        ProfileIcon("today", Icons.Filled.Today, "Today"),
        ProfileIcon("token", Icons.Filled.Token, "Token"),
        ProfileIcon("toll", Icons.Filled.Toll, "Toll"),
        ProfileIcon("touch_app", Icons.Filled.TouchApp, "Touch App"),
        ProfileIcon("tour", Icons.Filled.Tour, "Tour"),
        ProfileIcon("track_changes", Icons.Filled.TrackChanges, "Track Changes"),
        ProfileIcon("transcribe", Icons.Filled.Transcribe, "Transcribe"),
        ProfileIcon("translate", Icons.Filled.Translate, "Translate"),
        ProfileIcon("trending_down", Icons.AutoMirrored.Filled.TrendingDown, "Trending Down"),
        ProfileIcon("trending_flat", Icons.AutoMirrored.Filled.TrendingFlat, "Trending Flat"),
        ProfileIcon("trending_up", Icons.AutoMirrored.Filled.TrendingUp, "Trending Up"),
        ProfileIcon("troubleshoot", Icons.Filled.Troubleshoot, "Troubleshoot"),
        ProfileIcon("turned_in", Icons.Filled.TurnedIn, "Turned In"),
        ProfileIcon("turned_in_not", Icons.Filled.TurnedInNot, "Turned In Not"),
        ProfileIcon("unfold_less_double", Icons.Filled.UnfoldLessDouble, "Unfold Less Double"),
        ProfileIcon("unfold_more_double", Icons.Filled.UnfoldMoreDouble, "Unfold More Double"),
        ProfileIcon("unpublished", Icons.Filled.Unpublished, "Unpublished"),
        ProfileIcon("update", Icons.Filled.Update, "Update"),
        ProfileIcon("update_disabled", Icons.Filled.UpdateDisabled, "Update Disabled"),
        ProfileIcon("upgrade", Icons.Filled.Upgrade, "Upgrade"),
        ProfileIcon("verified", Icons.Filled.Verified, "Verified"),
        ProfileIcon("verified_user", Icons.Filled.VerifiedUser, "Verified User"),
        ProfileIcon("vertical_split", Icons.Filled.VerticalSplit, "Vertical Split"),
        ProfileIcon("view_agenda", Icons.Filled.ViewAgenda, "View Agenda"),
        ProfileIcon("view_array", Icons.Filled.ViewArray, "View Array"),
        ProfileIcon("view_carousel", Icons.Filled.ViewCarousel, "View Carousel"),
        ProfileIcon("view_column", Icons.Filled.ViewColumn, "View Column"),
        ProfileIcon("view_comfy", Icons.Filled.ViewComfy, "View Comfy"),
        ProfileIcon("view_comfy_alt", Icons.Filled.ViewComfyAlt, "View Comfy Alt"),
        ProfileIcon("view_compact", Icons.Filled.ViewCompact, "View Compact"),
        ProfileIcon("view_compact_alt", Icons.Filled.ViewCompactAlt, "View Compact Alt"),
        ProfileIcon("view_cozy", Icons.Filled.ViewCozy, "View Cozy"),
        ProfileIcon("view_day", Icons.Filled.ViewDay, "View Day"),
        ProfileIcon("view_headline", Icons.Filled.ViewHeadline, "View Headline"),
        ProfileIcon("view_in_ar", Icons.Filled.ViewInAr, "View in AR"),
        ProfileIcon("view_kanban", Icons.Filled.ViewKanban, "View Kanban"),
        ProfileIcon("view_list", Icons.AutoMirrored.Filled.ViewList, "View List"),
        ProfileIcon("view_module", Icons.Filled.ViewModule, "View Module"),
        ProfileIcon("view_quilt", Icons.AutoMirrored.Filled.ViewQuilt, "View Quilt"),
        ProfileIcon("view_sidebar", Icons.AutoMirrored.Filled.ViewSidebar, "View Sidebar"),
        ProfileIcon("view_stream", Icons.Filled.ViewStream, "View Stream"),
        ProfileIcon("view_timeline", Icons.Filled.ViewTimeline, "View Timeline"),
        ProfileIcon("view_week", Icons.Filled.ViewWeek, "View Week"),
        ProfileIcon("visibility", Icons.Filled.Visibility, "Visibility"),
        ProfileIcon("visibility_off", Icons.Filled.VisibilityOff, "Visibility Off"),
        ProfileIcon("voice_over_off", Icons.Filled.VoiceOverOff, "Voice Over Off"),
        ProfileIcon("watch_later", Icons.Filled.WatchLater, "Watch Later"),
        ProfileIcon("webhook", Icons.Filled.Webhook, "Webhook"),
        ProfileIcon("width_full", Icons.Filled.WidthFull, "Width Full"),
        ProfileIcon("width_normal", Icons.Filled.WidthNormal, "Width Normal"),
        ProfileIcon("width_wide", Icons.Filled.WidthWide, "Width Wide"),
        ProfileIcon("wifi_protected_setup", Icons.Filled.WifiProtectedSetup, "WiFi Setup"),
        ProfileIcon("work", Icons.Filled.Work, "Work"),
        ProfileIcon("work_history", Icons.Filled.WorkHistory, "Work History"),
        ProfileIcon("work_off", Icons.Filled.WorkOff, "Work Off"),
        ProfileIcon("work_outline", Icons.Filled.WorkOutline, "Work Outline"),
        ProfileIcon("wysiwyg", Icons.Filled.Wysiwyg, "WYSIWYG"),
        ProfileIcon("zoom_in", Icons.Filled.ZoomIn, "Zoom In"),
        ProfileIcon("zoom_out", Icons.Filled.ZoomOut, "Zoom Out"),
    )
}
