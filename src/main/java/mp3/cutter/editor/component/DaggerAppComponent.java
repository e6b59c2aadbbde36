/*
 * Builds the object graph behind AppComponent. initialize wires each root binding once as a
 * DoubleCheck-wrapped provider, so each object is created on its first get() and shared after
 * that. Injection of fragments, the service and the application reads from these providers. Each
 * subcomponent accessor returns a new inner implementation whose providers reach the root fields
 * through DaggerAppComponent.this. Subcomponents therefore share the root singletons but keep
 * their own presenter caches, which last as long as the caller keeps the subcomponent object. The
 * only way to build the component is builder() followed by Builder.build.
 */
package mp3.cutter.editor.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import lib.co.wakeads.WakeAds;
import mp3.cutter.editor.AndroidApplication;
import mp3.cutter.editor.AndroidApplication_MembersInjector;
import mp3.cutter.editor.data.FileUriHelper;
import mp3.cutter.editor.data.FileUriHelperFactory;
import mp3.cutter.editor.data.InterstitialGate;
import mp3.cutter.editor.data.InterstitialGateFactory;
import mp3.cutter.editor.data.RateUsHelper;
import mp3.cutter.editor.data.RateUsHelperFactory;
import mp3.cutter.editor.data.analytics.CompositeAnalytics;
import mp3.cutter.editor.data.analytics.CompositeAnalyticsFactory;
import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.data.metadata.AudioMetadataReader;
import mp3.cutter.editor.data.metadata.AudioMetadataReaderFactory;
import mp3.cutter.editor.data.prefs.PrefsStore;
import mp3.cutter.editor.data.prefs.PrefsStore_Factory;
import mp3.cutter.editor.data.prefs.RateUsPrefs;
import mp3.cutter.editor.data.prefs.RateUsPrefs_Factory;
import mp3.cutter.editor.data.prefs.Settings;
import mp3.cutter.editor.data.prefs.Settings_Factory;
import mp3.cutter.editor.edit.AudioListManager;
import mp3.cutter.editor.edit.AudioListManagerFactory;
import mp3.cutter.editor.edit.BillingManager;
import mp3.cutter.editor.edit.BillingManagerFactory;
import mp3.cutter.editor.edit.EditedAudioRepository;
import mp3.cutter.editor.edit.EditedAudioRepositoryFactory;
import mp3.cutter.editor.edit.EditorPresenterFactory;
import mp3.cutter.editor.edit.MediaStoreRepository;
import mp3.cutter.editor.edit.AudioItemStoreFactory;
import mp3.cutter.editor.edit.RingtoneMenuHandler;
import mp3.cutter.editor.edit.RingtoneMenuHandlerFactory;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.engine.AudioEditorFactory;
import mp3.cutter.editor.presentation.base.BaseFragment;
import mp3.cutter.editor.presentation.base.BaseFragment_MembersInjector;
import mp3.cutter.editor.presentation.editor.presenter.EditorActionsPresenter;
import mp3.cutter.editor.presentation.editor.presenter.EditorActionsPresenter_Factory;
import mp3.cutter.editor.presentation.editor.presenter.EditorPresenter;
import mp3.cutter.editor.presentation.editor.presenter.EditorPresenter_Factory;
import mp3.cutter.editor.presentation.main.presenter.AudioListPresenter;
import mp3.cutter.editor.presentation.main.presenter.MainPresenter;
import mp3.cutter.editor.presentation.main.presenter.MainPresenter_Factory;
import mp3.cutter.editor.presentation.main.ui.AudioFragment;
import mp3.cutter.editor.presentation.main.ui.AudioFragmentHelper;
import mp3.cutter.editor.presentation.main.ui.AudioFragmentHelper_Factory;
import mp3.cutter.editor.presentation.main.ui.AudioFragment_MembersInjector;
import mp3.cutter.editor.presentation.main.ui.MainFragment;
import mp3.cutter.editor.presentation.main.ui.MainFragmentHelper;
import mp3.cutter.editor.presentation.main.ui.MainFragmentHelper_Factory;
import mp3.cutter.editor.presentation.main.ui.MainFragment_MembersInjector;
import mp3.cutter.editor.presentation.play.presenter.PlayPresenter;
import mp3.cutter.editor.presentation.play.ui.PlayFragment;
import mp3.cutter.editor.presentation.play.ui.PlayFragment_MembersInjector;
import mp3.cutter.editor.presentation.purchase.presenter.PurchasePresenter;
import mp3.cutter.editor.presentation.purchase.presenter.PurchasePresenter_Factory;
import mp3.cutter.editor.presentation.recorder.presenter.RecorderPresenter;
import mp3.cutter.editor.presentation.recorder.presenter.RecorderPresenter_Factory;
import mp3.cutter.editor.presentation.recorder.ui.RenameAudioFragment;
import mp3.cutter.editor.presentation.recorder.ui.RenameAudioFragment_MembersInjector;
import mp3.cutter.editor.presentation.splash.presenter.SplashPresenter;
import mp3.cutter.editor.presentation.splash.presenter.SplashPresenter_Factory;
import mp3.cutter.editor.record.data.AudioRecordService;
import mp3.cutter.editor.record.data.AudioRecordService_MembersInjector;
import mp3.cutter.editor.record.data.AudioRecorder;
import mp3.cutter.editor.record.data.AudioRecorder_Factory;
import mp3.cutter.editor.record.data.ElapsedReporter;
import mp3.cutter.editor.record.data.ElapsedReporter_Factory;
import mp3.cutter.editor.record.data.LocalRecordSourceFactory;
import mp3.cutter.editor.record.data.RecordNotifier;
import mp3.cutter.editor.record.data.RecordNotifierFactory;
import mp3.cutter.editor.record.data.RecordingManager;
import mp3.cutter.editor.record.data.RecordingManagerFactory;
import mp3.cutter.editor.record.view.RecordingView;
import mp3.cutter.editor.record.view.RecordingView_Factory;
import mp3.cutter.editor.source.AudioSource;

/**
 * The constructor is private, so only Builder.build creates this class. Every provider field is
 * assigned once, in initialize, and never reassigned.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * The shared AudioEditor. It is injected as the router into fragments, passed to every
     * presenter that takes one, and is the source that ciceroneProvider is built from.
     */
    private Provider<AudioEditor> appProvider;

    /**
     * The Context source for the Android-facing bindings.
     * ContextModule_ProvideContextFactory.create takes no module, so this binding does not depend
     * on anything held by the Builder.
     */
    private Provider<Context> contextProvider;

    private Provider<AppDataBase> appDataBaseProvider;

    private Provider<CompositeAnalytics> compositeAnalyticsProvider;

    /**
     * Its only consumer is audioRecorderProvider, so this source is built only when the recording
     * chain is first requested.
     */
    private Provider localRecordSourceProvider;

    private Provider<AudioRecorder> audioRecorderProvider;

    private Provider<ElapsedReporter> elapsedReporterProvider;

    private Provider<RecordingView> recordingViewProvider;

    /**
     * Built from the AudioEditor, AudioRecorder, ElapsedReporter and RecordingView singletons, and
     * shared by every AudioRecordService injection.
     */
    private Provider<RecordingManager> recordingManagerProvider;

    /**
     * Needs only Context and is injected only into AudioRecordService.
     */
    private Provider<RecordNotifier> recordNotifierProvider;

    private Provider<ru.terrakok.cicerone.Cicerone<AudioEditor>> ciceroneProvider;

    private Provider<ru.terrakok.cicerone.NavigatorHolder> navigatorHolderProvider;

    /**
     * A single PrefsStore that both Settings and RateUsPrefs are built on, so the two wrap the
     * same store object.
     */
    private Provider<PrefsStore> storeProvider;

    /**
     * Settings goes to BaseFragment injection, BillingManager, the splash presenter and each edit
     * presenter, and all of them get this one instance.
     */
    private Provider<Settings> settingsProvider;

    private Provider<RingtoneMenuHandler> ringtoneMenuHandlerProvider;

    private Provider<RateUsPrefs> rateUsPrefsProvider;

    private Provider<RateUsHelper> rateUsHelperProvider;

    private Provider<InterstitialGate> interstitialGateProvider;

    private Provider<FileUriHelper> fileUriHelperProvider;

    /**
     * BillingManager goes to the ad manager and to the purchase, splash, main, play and
     * editor-actions presenters. All of them go through this provider and so see one instance.
     */
    private Provider<BillingManager> billingManagerProvider;

    /**
     * Built from billingManagerProvider, so creating the ad manager also creates the shared
     * BillingManager if it does not exist yet.
     */
    private Provider<WakeAds> wakeAdsProvider;

    /**
     * Created by AudioItemStoreFactory from Context alone. The splash presenter and the main
     * scope's key-0 source read it.
     */
    private Provider<MediaStoreRepository> mediaStoreRepositoryProvider;

    /**
     * All wiring happens in initialize. No provider calls get() during construction, so building
     * the component creates none of the bound objects.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each create call receives provider fields assigned above it, and a field
     * read before its assignment is null, which fails only later on get(). For example,
     * appDataBaseProvider needs contextProvider, and localRecordSourceProvider needs
     * appDataBaseProvider, appProvider and compositeAnalyticsProvider, so those come first.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck caches the first result of get() and returns it on every later call, across
        // threads. This gives one AudioEditor for the whole component.
        this.appProvider = DoubleCheck.provider(AudioEditorFactory.create());
        this.contextProvider = DoubleCheck.provider(ContextModule_ProvideContextFactory.create());
        // builder.appModule cannot be null here, because build() supplies a default AppModule
        // before calling the constructor.
        this.appDataBaseProvider = DoubleCheck.provider(
                AppModule_ProvideAppDataBaseFactory.create(builder.appModule, contextProvider));
        this.compositeAnalyticsProvider = DoubleCheck.provider(CompositeAnalyticsFactory.getInstance());
        this.localRecordSourceProvider = DoubleCheck.provider(
                LocalRecordSourceFactory.create(appDataBaseProvider, appProvider, compositeAnalyticsProvider));
        // The chain from database to local record source to recorder is resolved lazily. The first
        // get() on audioRecorderProvider builds each of these links once.
        this.audioRecorderProvider = DoubleCheck.provider(AudioRecorder_Factory.create(localRecordSourceProvider));
        this.elapsedReporterProvider = DoubleCheck.provider(ElapsedReporter_Factory.create());
        this.recordingViewProvider = DoubleCheck.provider(RecordingView_Factory.create(contextProvider));
        // RecordingManager and RecorderPresenter both read recordingViewProvider, so the service
        // and the recorder screen share one RecordingView.
        this.recordingManagerProvider = DoubleCheck.provider(RecordingManagerFactory.create(
                appProvider, audioRecorderProvider, elapsedReporterProvider, recordingViewProvider));
        this.recordNotifierProvider = DoubleCheck.provider(RecordNotifierFactory.create(contextProvider));
        // ciceroneProvider is built from appProvider, and navigatorHolderProvider from ciceroneProvider.
        // The navigator holder given to fragments is therefore tied to the same single AudioEditor.
        this.ciceroneProvider = DoubleCheck.provider(EditorHolderFactory.create(appProvider));
        this.navigatorHolderProvider = DoubleCheck.provider(
                EditorFactory.create(ciceroneProvider));
        // storeProvider must be assigned before settingsProvider and rateUsPrefsProvider, since
        // both wrap it.
        this.storeProvider = DoubleCheck.provider(PrefsStore_Factory.create(contextProvider));
        this.settingsProvider = DoubleCheck.provider(Settings_Factory.create(storeProvider));
        this.ringtoneMenuHandlerProvider = DoubleCheck.provider(
                RingtoneMenuHandlerFactory.create(contextProvider, compositeAnalyticsProvider));
        this.rateUsPrefsProvider = DoubleCheck.provider(RateUsPrefs_Factory.create(storeProvider));
        // rateUsPrefsProvider is assigned first because RateUsHelper is built from it together
        // with Context.
        this.rateUsHelperProvider = DoubleCheck.provider(
                RateUsHelperFactory.create(contextProvider, rateUsPrefsProvider));
        this.interstitialGateProvider = DoubleCheck.provider(InterstitialGateFactory.getInstance());
        // fileUriHelperProvider depends on ringtoneMenuHandlerProvider, which is set earlier, so
        // both share the one RingtoneMenuHandler.
        this.fileUriHelperProvider = DoubleCheck.provider(
                FileUriHelperFactory.create(contextProvider, ringtoneMenuHandlerProvider));
        this.billingManagerProvider = DoubleCheck.provider(
                BillingManagerFactory.create(contextProvider, settingsProvider));
        // The ad manager needs BillingManager, so billingManagerProvider has to be assigned before
        // this step.
        this.wakeAdsProvider = DoubleCheck.provider(
                AdsModule_ProvideAdManagerFactory.create(contextProvider, (Provider) billingManagerProvider));
        // Built last because no other root provider depends on it. Only the splash presenter and
        // the main scope read it.
        this.mediaStoreRepositoryProvider = DoubleCheck.provider(AudioItemStoreFactory.create(contextProvider));
    }

    @Override
    public void inject(AudioRecordService audioRecordService) {
        injectRecordService(audioRecordService);
    }

    @Override
    public void inject(BaseFragment baseFragment) {
        injectBaseFragment(baseFragment);
    }

    @Override
    public void inject(RenameAudioFragment renameAudioFragment) {
        injectRenameAudioFragment(renameAudioFragment);
    }

    @Override
    public void inject(AndroidApplication androidApplication) {
        injectAndroidApplication(androidApplication);
    }

    /**
     * Returns the component-wide FileUriHelper. The first call also builds its Context and
     * RingtoneMenuHandler dependencies.
     */
    @Override
    public FileUriHelper fileUriHelper() {
        return fileUriHelperProvider.get();
    }

    /**
     * Each call returns a new MainSubcomponentImpl with its own MainModule and presenter caches.
     * To keep the same presenters, callers must hold on to the returned object.
     */
    @Override
    public MainSubcomponent mainSubcomponent() {
        return new MainSubcomponentImpl();
    }

    /**
     * Each call gives a separate RecorderPresenter cache. The RecordingView it uses is still the
     * root one.
     */
    @Override
    public RecorderSubcomponent recorderSubcomponent() {
        return new RecorderSubcomponentImpl();
    }

    /**
     * Each call gives a separate SplashPresenter cache built on root singletons.
     */
    @Override
    public SplashSubcomponent splashSubcomponent() {
        return new SplashSubcomponentImpl();
    }

    @Override
    public PurchaseSubcomponent purchaseSubcomponent() {
        return new PurchaseSubcomponentImpl();
    }

    /**
     * The module carries the AudioItem for this subcomponent. A null module throws
     * NullPointerException in initialize through checkNotNull.
     */
    @Override
    public AudioItemSubcomponent audioItemSubcomponent(AudioItemModule audioItemModule) {
        return new AudioItemSubcomponentImpl(audioItemModule);
    }

    /**
     * Each get() here returns the component-wide instance, so repeated service injections receive
     * the same RecordingManager and RecordNotifier.
     */
    private AudioRecordService injectRecordService(AudioRecordService instance) {
        AudioRecordService_MembersInjector.injectRecordingManager(instance, recordingManagerProvider.get());
        AudioRecordService_MembersInjector.injectRecordNotifier(instance, recordNotifierProvider.get());
        return instance;
    }

    /**
     * Every provider used here is DoubleCheck-wrapped, so all fragments injected through this
     * method share the same nine objects. The router injected is the same AudioEditor that backs
     * navigatorHolderProvider.
     */
    private BaseFragment injectBaseFragment(BaseFragment instance) {
        BaseFragment_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider.get());
        BaseFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseFragment_MembersInjector.injectRingtoneMenuHandler(instance, ringtoneMenuHandlerProvider.get());
        BaseFragment_MembersInjector.injectRouter(instance, appProvider.get());
        BaseFragment_MembersInjector.injectAnalytics(instance, compositeAnalyticsProvider.get());
        BaseFragment_MembersInjector.injectRateUsHelper(instance, rateUsHelperProvider.get());
        BaseFragment_MembersInjector.injectInterstitialGate(instance, interstitialGateProvider.get());
        BaseFragment_MembersInjector.injectFileUriHelper(instance, fileUriHelperProvider.get());
        BaseFragment_MembersInjector.injectAdManager(instance, wakeAdsProvider.get());
        return instance;
    }

    /**
     * This fragment receives only the database, the router and the ringtone menu handler, all of
     * them root singletons.
     */
    private RenameAudioFragment injectRenameAudioFragment(RenameAudioFragment instance) {
        RenameAudioFragment_MembersInjector.injectAppDataBase(instance, appDataBaseProvider.get());
        RenameAudioFragment_MembersInjector.injectRouter(instance, appProvider.get());
        RenameAudioFragment_MembersInjector.injectRingtoneMenuHandler(instance, ringtoneMenuHandlerProvider.get());
        return instance;
    }

    /**
     * Requesting wakeAdsProvider here also builds Context and BillingManager if they do not exist
     * yet, because the ad manager provider is created from them.
     */
    private AndroidApplication injectAndroidApplication(AndroidApplication instance) {
        AndroidApplication_MembersInjector.injectAdManager(instance, wakeAdsProvider.get());
        return instance;
    }

    /**
     * Per-item editor scope. It caches the AudioItem, the metadata reader and the presenters for
     * one AudioItemModule, and takes Context, the database, settings, analytics, billing and the
     * router from the root.
     */
    private final class AudioItemSubcomponentImpl implements AudioItemSubcomponent {
        private AudioItemModule audioItemModule;

        private Provider<AudioItem> audioItemProvider;

        private Provider<AudioMetadataReader> audioMetadataReaderProvider;

        /**
         * Written with its full package name because its simple name clashes with the imported
         * presentation EditorPresenter, whose provider is editorPresenterFactoryProvider.
         */
        private Provider<mp3.cutter.editor.edit.EditorPresenter> editorPresenterProvider;

        private Provider<EditorPresenter> editorPresenterFactoryProvider;

        private Provider<EditorActionsPresenter> editorActionsPresenterProvider;

        private AudioItemSubcomponentImpl(AudioItemModule instance) {
            initialize(instance);
        }

        private void initialize(final AudioItemModule instance) {
            this.audioItemModule = Preconditions.checkNotNull(instance);
            // A null AudioItem inside the module is not caught here. It throws on the first get(),
            // when the edit.EditorPresenter is first built.
            this.audioItemProvider = DoubleCheck.provider(AudioItemModule_ProvideAudioItemFactory.create(instance));
            // One AudioMetadataReader per subcomponent, built from the root Context when the edit
            // presenter first needs it.
            this.audioMetadataReaderProvider = DoubleCheck.provider(
                    AudioMetadataReaderFactory.create(DaggerAppComponent.this.contextProvider));
            // One edit.EditorPresenter per subcomponent, passed to both EditorPresenter and
            // EditorActionsPresenter so they share the same edit state.
            this.editorPresenterProvider =
                    DoubleCheck.provider(
                            EditorPresenterFactory.create(
                                    audioItemProvider,
                                    DaggerAppComponent.this.contextProvider,
                                    audioMetadataReaderProvider,
                                    DaggerAppComponent.this.appDataBaseProvider,
                                    DaggerAppComponent.this.settingsProvider));
            // editorPresenterProvider must already be assigned, because both presenter factories
            // below capture it. Reversing these steps would pass them a null provider.
            this.editorPresenterFactoryProvider =
                    DoubleCheck.provider(
                            EditorPresenter_Factory.create(
                                    DaggerAppComponent.this.appProvider,
                                    editorPresenterProvider,
                                    DaggerAppComponent.this.compositeAnalyticsProvider));
            this.editorActionsPresenterProvider =
                    DoubleCheck.provider(
                            EditorActionsPresenter_Factory.create(
                                    DaggerAppComponent.this.appProvider,
                                    editorPresenterProvider,
                                    DaggerAppComponent.this.ringtoneMenuHandlerProvider,
                                    DaggerAppComponent.this.billingManagerProvider,
                                    DaggerAppComponent.this.compositeAnalyticsProvider));
        }

        @Override
        public EditorPresenter editorPresenter() {
            return editorPresenterFactoryProvider.get();
        }

        @Override
        public EditorActionsPresenter editorActionsPresenter() {
            return editorActionsPresenterProvider.get();
        }
    }

    /**
     * New presenter caches per subcomponent instance. BillingManager and AudioEditor still come from
     * the root component.
     */
    private final class PurchaseSubcomponentImpl implements PurchaseSubcomponent {
        private Provider<PurchasePresenter> purchasePresenterProvider;

        private PurchaseSubcomponentImpl() {
            initialize();
        }

        /**
         * Only the provider is created here. The PurchasePresenter is built on the first
         * getPresenter() call.
         */
        private void initialize() {
            this.purchasePresenterProvider =
                    DoubleCheck.provider(
                            PurchasePresenter_Factory.create(
                                    DaggerAppComponent.this.appProvider,
                                    DaggerAppComponent.this.billingManagerProvider));
        }

        @Override
        public PurchasePresenter getPresenter() {
            return purchasePresenterProvider.get();
        }
    }

    /**
     * Splash scope that caches one SplashPresenter. Requesting it builds any of its six root
     * dependencies that do not exist yet, including the ad manager and its BillingManager.
     */
    private final class SplashSubcomponentImpl implements SplashSubcomponent {
        private Provider<SplashPresenter> splashPresenterProvider;

        private SplashSubcomponentImpl() {
            initialize();
        }

        private void initialize() {
            this.splashPresenterProvider =
                    DoubleCheck.provider(
                            SplashPresenter_Factory.create(
                                    DaggerAppComponent.this.appProvider,
                                    DaggerAppComponent.this.settingsProvider,
                                    DaggerAppComponent.this.billingManagerProvider,
                                    DaggerAppComponent.this.interstitialGateProvider,
                                    DaggerAppComponent.this.mediaStoreRepositoryProvider,
                                    DaggerAppComponent.this.wakeAdsProvider));
        }

        @Override
        public SplashPresenter getPresenter() {
            return splashPresenterProvider.get();
        }
    }

    /**
     * Caches one RecorderPresenter per instance, built from the root AudioEditor and
     * RecordingView.
     */
    private final class RecorderSubcomponentImpl implements RecorderSubcomponent {
        private Provider<RecorderPresenter> recorderPresenterProvider;

        private RecorderSubcomponentImpl() {
            initialize();
        }

        private void initialize() {
            this.recorderPresenterProvider =
                    DoubleCheck.provider(
                            RecorderPresenter_Factory.create(
                                    DaggerAppComponent.this.appProvider,
                                    DaggerAppComponent.this.recordingViewProvider));
        }

        @Override
        public RecorderPresenter getPresenter() {
            return recorderPresenterProvider.get();
        }
    }

    /**
     * Main scope. It builds keyed AudioSource and AudioListPresenter maps from its own MainModule
     * and passes the presenter map to MainPresenter. Each keyed provider is DoubleCheck-wrapped,
     * while the two maps are plain MapFactory providers whose get() assembles a new map from those
     * cached values.
     */
    private final class MainSubcomponentImpl implements MainSubcomponent {
        /**
         * Created in initialize rather than taken from the Builder, so each main subcomponent has
         * its own module object.
         */
        private MainModule mainModule;

        private Provider<AudioSource> mediaStoreSourceProvider;

        private Provider<AudioListManager> audioListManagerProvider;

        private Provider<AudioSource> audioListSourceProvider;

        private Provider<EditedAudioRepository> editedAudioRepositoryProvider;

        private Provider<AudioSource> editedAudioSourceProvider;

        private Provider<Map<Integer, AudioSource>> sourcesProvider;

        private Provider<AudioListPresenter> mediaStorePresenterProvider;

        private Provider<AudioListPresenter> audioListPresenterProvider;

        private Provider<AudioListPresenter> editedAudioPresenterProvider;

        private Provider<Map<Integer, AudioListPresenter>> presentersProvider;

        private Provider<MainPresenter> mainPresenterProvider;

        private Provider<MainFragmentHelper> mainFragmentHelperProvider;

        private Provider<AudioFragmentHelper> audioFragmentHelperProvider;

        private MainSubcomponentImpl() {
            initialize();
        }

        private void initialize() {
            // mainModule must exist before the three source factories and the three presenter
            // factories, which each capture it.
            this.mainModule = new MainModule();
            // The key-0 source is cached per subcomponent, but it wraps the root
            // MediaStoreRepository, so every main subcomponent's key-0 source shares that
            // repository.
            this.mediaStoreSourceProvider = DoubleCheck.provider(
                    MainModule_ProvideMediaStoreSourceFactory.create(
                            mainModule, DaggerAppComponent.this.mediaStoreRepositoryProvider));
            // AudioListManager and EditedAudioRepository are cached per main subcomponent, each
            // built on the shared root database.
            this.audioListManagerProvider = DoubleCheck.provider(
                    AudioListManagerFactory.create(DaggerAppComponent.this.appDataBaseProvider));
            this.audioListSourceProvider = DoubleCheck.provider(
                    ModelFactory.create(mainModule, audioListManagerProvider));
            this.editedAudioRepositoryProvider = DoubleCheck.provider(
                    EditedAudioRepositoryFactory.create(DaggerAppComponent.this.appDataBaseProvider));
            this.editedAudioSourceProvider = DoubleCheck.provider(
                    MainModule_ProvideEditedAudioSourceFactory.create(mainModule, editedAudioRepositoryProvider));
            // The keys must match MainModule's lookups. For example, the key-1 presenter reads
            // sources.get(1) and so receives the AudioSource from audioListSourceProvider. The
            // value 3 passed to builder is the entry count.
            this.sourcesProvider =
                    MapFactory.<Integer, AudioSource>builder(3)
                            .put(0, mediaStoreSourceProvider)
                            .put(1, audioListSourceProvider)
                            .put(2, editedAudioSourceProvider)
                            .build();
            // The three presenters share one sourcesProvider and each picks its own entry by key.
            this.mediaStorePresenterProvider = DoubleCheck.provider(
                    MainPresenterFactory.create(
                            mainModule, DaggerAppComponent.this.appProvider, sourcesProvider));
            this.audioListPresenterProvider = DoubleCheck.provider(
                    DisplayPresenterFactory.create(
                            mainModule, DaggerAppComponent.this.appProvider, sourcesProvider));
            this.editedAudioPresenterProvider = DoubleCheck.provider(
                    MainModule_ProvideEditedAudioPresenterFactory.create(
                            mainModule, DaggerAppComponent.this.appProvider, sourcesProvider));
            // Uses the same keys 0 to 2 as sourcesProvider, so each presenter in this map sits
            // under the key of the source it was built with.
            this.presentersProvider =
                    MapFactory.<Integer, AudioListPresenter>builder(3)
                            .put(0, mediaStorePresenterProvider)
                            .put(1, audioListPresenterProvider)
                            .put(2, editedAudioPresenterProvider)
                            .build();
            // presentersProvider is not cached but its values are, so MainPresenter and
            // audioListPresenters() see the same three AudioListPresenter objects.
            this.mainPresenterProvider =
                    DoubleCheck.provider(
                            MainPresenter_Factory.create(
                                    DaggerAppComponent.this.appProvider,
                                    presentersProvider,
                                    DaggerAppComponent.this.ringtoneMenuHandlerProvider,
                                    DaggerAppComponent.this.interstitialGateProvider,
                                    DaggerAppComponent.this.billingManagerProvider));
            // The helpers are cached per main subcomponent, so a MainFragment and an AudioFragment
            // injected from the same subcomponent share them.
            this.mainFragmentHelperProvider = DoubleCheck.provider(MainFragmentHelper_Factory.create());
            this.audioFragmentHelperProvider = DoubleCheck.provider(AudioFragmentHelper_Factory.create());
        }

        @Override
        public Map<Integer, AudioListPresenter> audioListPresenters() {
            return MapBuilder.<Integer, AudioListPresenter>newMapBuilder(3)
                    .put(0, mediaStorePresenterProvider.get())
                    .put(1, audioListPresenterProvider.get())
                    .put(2, editedAudioPresenterProvider.get())
                    .build();
        }

        @Override
        public MainPresenter mainPresenter() {
            return mainPresenterProvider.get();
        }

        @Override
        public void inject(MainFragment mainFragment) {
            injectMainFragment(mainFragment);
        }

        @Override
        public void inject(AudioFragment audioFragment) {
            injectAudioFragment(audioFragment);
        }

        @Override
        public PlaySubcomponent playSubcomponent() {
            return new PlaySubcomponentImpl();
        }

        /**
         * MainFragment receives the root RateUsHelper as well as the two helpers. AudioFragment
         * receives only the helpers.
         */
        private MainFragment injectMainFragment(MainFragment instance) {
            MainFragment_MembersInjector.injectMainFragmentHelper(instance, mainFragmentHelperProvider.get());
            MainFragment_MembersInjector.injectAudioFragmentHelper(instance, audioFragmentHelperProvider.get());
            MainFragment_MembersInjector.injectRateUsHelper(instance, DaggerAppComponent.this.rateUsHelperProvider.get());
            return instance;
        }

        private AudioFragment injectAudioFragment(AudioFragment instance) {
            AudioFragment_MembersInjector.injectMainFragmentHelper(instance, mainFragmentHelperProvider.get());
            AudioFragment_MembersInjector.injectAudioFragmentHelper(instance, audioFragmentHelperProvider.get());
            return instance;
        }

        /**
         * Nothing is cached here. Every getPresenter() call builds a new PlayPresenter from root
         * singletons.
         */
        private final class PlaySubcomponentImpl implements PlaySubcomponent {
            @Override
            public PlayPresenter getPresenter() {
                return new PlayPresenter(DaggerAppComponent.this.appProvider.get(),
                        DaggerAppComponent.this.interstitialGateProvider.get(),
                        DaggerAppComponent.this.billingManagerProvider.get());
            }

            @Override
            public void inject(PlayFragment playFragment) {
                injectPlayFragment(playFragment);
            }

            /**
             * PlayFragment receives only analytics and FileUriHelper here, both root singletons.
             */
            private PlayFragment injectPlayFragment(PlayFragment instance) {
                PlayFragment_MembersInjector.injectAnalytics(instance,
                        DaggerAppComponent.this.compositeAnalyticsProvider.get());
                PlayFragment_MembersInjector.injectFileUriHelper(instance,
                        DaggerAppComponent.this.fileUriHelperProvider.get());
                return instance;
            }
        }
    }

    /**
     * Holds the modules until build(). Only appModule is stored, and setting it is optional.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        /**
         * Supplies a default AppModule when none was set, so initialize can always pass
         * builder.appModule to the database factory.
         */
        public AppComponent build() {
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            return new DaggerAppComponent(this);
        }

        @Deprecated
        public Builder contextModule(ContextModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }
    }
}
