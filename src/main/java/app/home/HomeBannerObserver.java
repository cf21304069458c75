/*
 * Renders the home screen from repository results. An instance built with kind 0 takes a banner
 * result and fills the property, latest-update, category, location, news, food and promotion
 * sections of the fragment, and an instance with any other kind fills the category grid. Both
 * branches read the fragment's view fields directly and throw an uninitialized-property exception
 * when a view they need is null. On finding an active category banner, the kind-0 branch starts a
 * category request in the view model scope and registers a kind-1 instance on the view model's
 * state, remembering the view lifecycle owner so that repeated banner results register it only
 * once. This observer only ever makes a section visible, apart from the latest-update container
 * and the category view-all label, so a section's visibility can carry over from earlier results.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lordetor.klik.data.model.BannerId;
import com.lordetor.klik.data.model.CategoryRequest;
import com.lordetor.klik.data.model.GetBannersResponse;
import com.lordetor.klik.data.model.GetCategoryResponse;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import adapters.BannerAdapter;
import adapters.BannerAdapter2;
import adapters.BannerCategoriesAdapter;
import adapters.BannerNewsAdapter;
import adapters.LatestUpdateAdapter;
import adapters.PromotionAdapter;
import app.io.util.IoUtils;
import app.repo.RepoResult;
import app.viewmodel.MarketPlaceViewModel;
import decoration.ItemSpacingDecoration;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;
import app.util.Resource;
import listeners.AppSettingsClickListener;
import status.ResourceStatus;
import extensions.ClickBinder;
import androidx.lifecycle.ViewModelKt;
import app.viewmodel.CallCategoryCoroutineKt;

/**
 * Observes results for {@code HomeFragment}: {@code kind} 0 handles the banner list,
 * any other value handles the category list.
 */
public final class HomeBannerObserver implements Observer {

    /**
     * Selects the branch in onChanged: 0 renders banners and any other value renders categories.
     * It is fixed at construction, so one instance never switches roles.
     */
    public final int kind;
    /**
     * Fragment whose view fields, preferences and view model both branches read and write. It is
     * also handed to every click handler and adapter callback created here, so those objects act
     * on this same fragment.
     */
    public final HomeFragment fragment;
    /**
     * View lifecycle owner for which the kind-1 category observer was last registered.
     */
    private LifecycleOwner categoryObserverOwner;

    /**
     * Both values are final. The banner branch creates kind-1 instances itself when it subscribes
     * to category results.
     */
    public HomeBannerObserver(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

	@Override
	public final void onChanged(Object it) {
	switch (kind) {

		// Dispatches on the status ordinal: 0 renders the MarketplaceResult, 1 stops the refresh
		// spinner or shows the fetch error dialog, 2 keeps or shows the loading state, and any
		// other value is ignored.
		case 0: {
			Resource resource = (Resource) it;
				int i = HomeFragment.NO_FLAG;
				HomeFragment homeFragment = this.fragment;
				// Throws if this observer was built with a null fragment, before any view is
				// touched.
				Intrinsics.checkNotNullParameter(homeFragment, "this$0");
				int ordinal = ResourceStatus.statusOrdinal(resource.status);
				if (ordinal != 0) {
					if (ordinal != 1) {
						if (ordinal != 2) {
							return;
						}
						// Ordinal 2: if a pull-to-refresh is already running, its spinner is kept
						// and the loading view is not shown over the current content. Otherwise
						// showLoading runs.
						SwipeRefreshLayout swipeRefreshLayout = homeFragment.refreshLayout;
						if (swipeRefreshLayout == null) {
							Intrinsics.throwUninitializedPropertyAccessException("srlContainer");
							throw null;
						}
						if (swipeRefreshLayout.isRefreshing()) {
							swipeRefreshLayout.setRefreshing(true);
							return;
						} else {
							homeFragment.showLoading();
							return;
						}
					}
					// Ordinal 1: after a pull-to-refresh, only the spinner is stopped and the
					// existing content stays on screen. Otherwise showLoading runs and then
					// showFetchErrorDialog.
					SwipeRefreshLayout swipeRefreshLayout2 = homeFragment.refreshLayout;
					if (swipeRefreshLayout2 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("srlContainer");
						throw null;
					}
					if (swipeRefreshLayout2.isRefreshing()) {
						swipeRefreshLayout2.setRefreshing(false);
						return;
					} else {
						homeFragment.showLoading();
						homeFragment.showFetchErrorDialog();
						return;
					}
				}
				// Ordinal 0 with no data returns before the spinner is stopped or showContent
				// runs, so the screen keeps whatever state the previous result left.
				RepoResult.MarketplaceResult marketplaceResult = (RepoResult.MarketplaceResult) resource.data;
				if (marketplaceResult == null) {
					return;
				}
				SwipeRefreshLayout swipeRefreshLayout3 = homeFragment.refreshLayout;
				if (swipeRefreshLayout3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("srlContainer");
					throw null;
				}
				// The spinner is stopped before any section is built, so it ends even if a later
				// view lookup throws.
				if (swipeRefreshLayout3.isRefreshing()) {
					swipeRefreshLayout3.setRefreshing(false);
				}
				List<GetBannersResponse> list = marketplaceResult.banners;
				// Every section lookup and the final showContent call sit inside this check, so a
				// null banners list stops the spinner but never shows the content.
				if (list != null) {
					// Finds the first banner whose id is PROPERTY. Later duplicates are ignored,
					// and the candidate ends as null when nothing matches or the list is empty.
					Iterator<GetBannersResponse> propertyIterator = list.iterator();
					Object propertyCandidate;
					boolean isProperty;
					while (true) {
						if (!propertyIterator.hasNext()) {
							propertyCandidate = null;
							break;
						}
						propertyCandidate = propertyIterator.next();
						if (((GetBannersResponse) propertyCandidate).getBannerID() == BannerId.PROPERTY) {
							isProperty = true;
						} else {
							isProperty = false;
						}
						if (isProperty) {
							break;
						}
					}
					GetBannersResponse propertyBanner = (GetBannersResponse) propertyCandidate;
					if (propertyBanner != null) {
						List<GetBannersResponse.Items> items = propertyBanner.getItems();
						boolean noItems;
						// A null or empty item list shows the "Add property" prompt and writes
						// nothing to preferences.
						if (items != null && !items.isEmpty()) {
							noItems = false;
						} else {
							noItems = true;
						}
						if (noItems) {
							TextView textView = homeFragment.addPropertyLabel;
							if (textView != null) {
								textView.setText("Add property");
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("tvAddProperty");
								throw null;
							}
						} else {
							TextView textView2 = homeFragment.addPropertyLabel;
							if (textView2 != null) {
								// Only the first item is used. Its property unit becomes the label
								// and is saved to the "spUserSettings" preferences together with
								// the connection and user fields read below.
								textView2.setText(propertyBanner.getItems().get(0).getPropertyunit());
								String servername = propertyBanner.getItems().get(0).getServername();
								// ServerName is stored with every backslash doubled, while Server
								// keeps the raw value. For example, a server name A\B is saved as
								// A\\B under ServerName and as A\B under Server.
								String escapedServername = StringsKt.replace(servername, "\\", "\\\\", false);
								String databasename = propertyBanner.getItems().get(0).getDatabasename();
								String serverurl = propertyBanner.getItems().get(0).getServerurl();
								String deptcode = propertyBanner.getItems().get(0).getDeptcode();
								String cssuserid = propertyBanner.getItems().get(0).getCssuserid();
								String username = propertyBanner.getItems().get(0).getUsername();
								String lotno = propertyBanner.getItems().get(0).getLotno();
								String submembercontactid = propertyBanner.getItems().get(0).getSubmembercontactid();
								String partyid = propertyBanner.getItems().get(0).getPartyid();
								String contactid = propertyBanner.getItems().get(0).getContactid();
								String userlevel = propertyBanner.getItems().get(0).getUserlevel();
								String deptdscp = propertyBanner.getItems().get(0).getDeptdscp();
								Context context = homeFragment.requireContext();
								String propertyunit = propertyBanner.getItems().get(0).getPropertyunit();
								// Each value is null-checked just before its own write, and each
								// write is applied on its own. A null field therefore throws after
								// the earlier keys were already written: a null database name
								// leaves PropertyUnit, ServerName and Server saved and every later
								// key unchanged.
								Intrinsics.checkNotNullParameter(propertyunit, "propertyUnit");

								// Mode 0 is Context.MODE_PRIVATE. apply() updates the in-memory
								// preferences at once and persists them in the background, so
								// later reads in this process see the new value right away.
								SharedPreferences.Editor edit = context.getSharedPreferences("spUserSettings", 0).edit();
								edit.putString("PropertyUnit", propertyunit);
								edit.apply();

								SharedPreferences.Editor serverNameEdit = homeFragment.requireContext().getSharedPreferences("spUserSettings", 0).edit();
								serverNameEdit.putString("ServerName", escapedServername);
								serverNameEdit.apply();

								SharedPreferences.Editor serverEdit = homeFragment.requireContext().getSharedPreferences("spUserSettings", 0).edit();
								serverEdit.putString("Server", servername);
								serverEdit.apply();

								Context databaseContext = homeFragment.requireContext();
								Intrinsics.checkNotNullParameter(databasename, "database");
								SharedPreferences.Editor edit2 = databaseContext.getSharedPreferences("spUserSettings", 0).edit();
								edit2.putString("Databasename", databasename);
								edit2.apply();

								Context serverUrlContext = homeFragment.requireContext();
								Intrinsics.checkNotNullParameter(serverurl, "serverUrl");
								SharedPreferences.Editor edit3 = serverUrlContext.getSharedPreferences("spUserSettings", 0).edit();
								edit3.putString("Serverurl", serverurl);
								edit3.apply();

								Context deptCodeContext = homeFragment.requireContext();
								Intrinsics.checkNotNullParameter(deptcode, "deptCode");
								SharedPreferences.Editor edit4 = deptCodeContext.getSharedPreferences("spUserSettings", 0).edit();
								edit4.putString("Deptcode", deptcode);
								edit4.apply();

								Context cssUserIdContext = homeFragment.requireContext();
								Intrinsics.checkNotNullParameter(cssuserid, "cssUserID");
								SharedPreferences.Editor edit5 = cssUserIdContext.getSharedPreferences("spUserSettings", 0).edit();
								edit5.putString("Cssuserid", cssuserid);
								edit5.apply();

								Context userNameContext = homeFragment.requireContext();
								Intrinsics.checkNotNullParameter(username, "loginUserName");
								SharedPreferences.Editor edit6 = userNameContext.getSharedPreferences("spUserSettings", 0).edit();
								edit6.putString("LoginUserName", username);
								edit6.apply();

								Context lotNoContext = homeFragment.requireContext();
								Intrinsics.checkNotNullParameter(lotno, "lotNo");
								SharedPreferences.Editor edit7 = lotNoContext.getSharedPreferences("spUserSettings", 0).edit();
								edit7.putString("Lotno", lotno);
								edit7.apply();

								Context subMemberContext = homeFragment.requireContext();
								Intrinsics.checkNotNullParameter(submembercontactid, "subMemberContactId");
								SharedPreferences.Editor edit8 = subMemberContext.getSharedPreferences("spUserSettings", 0).edit();
								edit8.putString("Submembercontactid", submembercontactid);
								edit8.apply();

								Context partyIdContext = homeFragment.requireContext();
								Intrinsics.checkNotNullParameter(partyid, "partyID");
								SharedPreferences.Editor edit9 = partyIdContext.getSharedPreferences("spUserSettings", 0).edit();
								edit9.putString("Partyid", partyid);
								edit9.apply();

								Context contactIdContext = homeFragment.requireContext();
								Intrinsics.checkNotNullParameter(contactid, "contactID");
								SharedPreferences.Editor edit10 = contactIdContext.getSharedPreferences("spUserSettings", 0).edit();
								edit10.putString("Contactid", contactid);
								edit10.apply();

								Context userLevelContext = homeFragment.requireContext();
								Intrinsics.checkNotNullParameter(userlevel, "userLevel");
								SharedPreferences.Editor edit11 = userLevelContext.getSharedPreferences("spUserSettings", 0).edit();
								edit11.putString("Userlevel", userlevel);
								edit11.apply();

								Context deptDscpContext = homeFragment.requireContext();
								Intrinsics.checkNotNullParameter(deptdscp, "deptDscp");
								SharedPreferences.Editor edit12 = deptDscpContext.getSharedPreferences("spUserSettings", 0).edit();
								edit12.putString("Deptdscp", deptdscp);
								edit12.apply();
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("tvAddProperty");
								throw null;
							}
						}
						// The property container gets the settings click listener whenever a
						// PROPERTY banner exists, even one with no items. When there is no such
						// banner, no listener is set here.
						View propertyView = homeFragment.propertyContainer;
						if (propertyView != null) {
							AppSettingsClickListener appSettingsClickListener = new AppSettingsClickListener(homeFragment, 1);
							propertyView.setOnClickListener(appSettingsClickListener);
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("containerProperty");
							throw null;
						}
					}
					// Finds the first LATESTUPDATE banner. Unlike the other searches, this loop
					// also changes visibility as it walks the list.
					List<GetBannersResponse> latestBanners = marketplaceResult.banners;
					if (latestBanners != null) {
						Iterator<GetBannersResponse> latestIterator = latestBanners.iterator();
						Object latestCandidate;
						GetBannersResponse latestResponse;
						BannerId latestId;
						do {
							if (!latestIterator.hasNext()) {
								latestCandidate = null;
								break;
							}
							latestCandidate = latestIterator.next();
							latestResponse = (GetBannersResponse) latestCandidate;
							// Each non-matching banner passed hides the container. With [PROPERTY,
							// LATESTUPDATE] the container is hidden once and then shown again
							// below if the banner is active. With an empty list, or a list that
							// starts with LATESTUPDATE, the container keeps its previous
							// visibility. A present but inactive LATESTUPDATE banner leaves the
							// container hidden only when some other banner came before it.
							BannerId bannerId = latestResponse.getBannerID();
							latestId = BannerId.LATESTUPDATE;
							// every other banner passed on the way hides the latest-update section
							if (bannerId != latestId) {
								View hiddenContainer = homeFragment.latestUpdateContainer;
								if (hiddenContainer == null) {
									Intrinsics.throwUninitializedPropertyAccessException("containerLatestUpdate");
									throw null;
								}
								// 8 is View.GONE.
								hiddenContainer.setVisibility(8);
							}
						} while (latestResponse.getBannerID() != latestId);
						GetBannersResponse latestUpdateBanner = (GetBannersResponse) latestCandidate;
						// Setup runs only for a present and active latest-update banner. 0 is
						// View.VISIBLE.
						if (latestUpdateBanner != null && latestUpdateBanner.isActive()) {
							View latestContainer = homeFragment.latestUpdateContainer;
							if (latestContainer != null) {
								latestContainer.setVisibility(0);
								TextView latestLabel = homeFragment.latestUpdateLabel;
								if (latestLabel != null) {
									latestLabel.setText(latestUpdateBanner.getTitle());

									RecyclerView latestRecycler = homeFragment.latestUpdateRecycler;
									if (latestRecycler != null) {
										homeFragment.getActivity();

										// Orientation 0 is LinearLayoutManager.HORIZONTAL, so the
										// items scroll sideways. Every result replaces the layout
										// manager and the adapter with new ones.
										latestRecycler.setLayoutManager(new LinearLayoutManager(latestRecycler.getContext(), 0, false));

										RecyclerView latestRecycler2 = homeFragment.latestUpdateRecycler;
										if (latestRecycler2 != null) {
											Context context = homeFragment.requireContext();
											List<GetBannersResponse.Items> latestItems = latestUpdateBanner.getItems();
											OpenWebviewRef2 ref2 = new OpenWebviewRef2(homeFragment);
											latestRecycler2.setAdapter(new LatestUpdateAdapter(context, latestItems, ref2));
											TextView viewAllLatest = homeFragment.viewAllLatestUpdateLabel;
											if (viewAllLatest != null) {
												// The view-all handler for this section does not
												// capture the banner, unlike the news, food and
												// promotion handlers.
												ClickBinder.bind(viewAllLatest, new CommunityNewsClickHandler(homeFragment));
											} else {
												Intrinsics.throwUninitializedPropertyAccessException("tvViewAllLatestUpdate");
												throw null;
											}
										} else {
											Intrinsics.throwUninitializedPropertyAccessException("rvLatestUpdateCarousel");
											throw null;
										}
									} else {
										Intrinsics.throwUninitializedPropertyAccessException("rvLatestUpdateCarousel");
										throw null;
									}
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("tvLatestUpdate");
									throw null;
								}
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("containerLatestUpdate");
								throw null;
							}
						}
					}
					List<GetBannersResponse> categoryBanners = marketplaceResult.banners;
					if (categoryBanners != null) {
						Iterator<GetBannersResponse> categoryIterator = categoryBanners.iterator();
						Object categoryCandidate;
						boolean isCategory;
						while (true) {
							if (!categoryIterator.hasNext()) {
								categoryCandidate = null;
								break;
							}
							categoryCandidate = categoryIterator.next();
							if (((GetBannersResponse) categoryCandidate).getBannerID() == BannerId.CATEGORY) {
								isCategory = true;
							} else {
								isCategory = false;
							}
							if (isCategory) {
								break;
							}
						}
						GetBannersResponse categoryBanner = (GetBannersResponse) categoryCandidate;
						// Only an active CATEGORY banner sends the category request. When that
						// banner is absent or inactive, no request is sent and the category
						// container is not touched here.
						if (categoryBanner != null && categoryBanner.isActive()) {
							View categoriesView = homeFragment.categoriesContainer;
							if (categoriesView != null) {
								categoriesView.setVisibility(0);
								TextView categoryText = homeFragment.categoryLabel;
								if (categoryText != null) {
									categoryText.setText(categoryBanner.getTitle());
									// Both values fall back to "" when the key is missing or holds
									// null. The unique key goes into the request, while the phone
									// ID is only stored on the fragment.
									String storedUniqueKey = homeFragment.requireContext().getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
									homeFragment.cssUniqueKey = storedUniqueKey == null ? "" : storedUniqueKey;
									String storedPhoneId = homeFragment.requireContext().getSharedPreferences("KEY_KLIK_SHARED_PREF", 0).getString("PhoneID", "");
									homeFragment.phoneId = storedPhoneId != null ? storedPhoneId : "";
									String cssUniqueKey = homeFragment.cssUniqueKey;
									// This check always passes, because the fragment field was
									// just assigned a non-null value.
									Intrinsics.checkNotNull(cssUniqueKey);
									CategoryRequest categoryRequest = new CategoryRequest(cssUniqueKey);
									MarketPlaceViewModel homeViewModel = homeFragment.getHomeViewModel();
									Objects.requireNonNull(homeViewModel);
									// This runs on every banner result that carries an active
									// category banner. Each such result starts another category
									// request; a kind-1 observer is passed to state.d() once per
									// view lifecycle. That observer fills the category grid.
									IoUtils.launch(ViewModelKt.getViewModelScope(homeViewModel), (scope, c) -> CallCategoryCoroutineKt.CallCategoryCoroutine(homeViewModel, "https://api.example/mainapi-core/api/App/Category", categoryRequest, c));
									// The remembered owner belongs to this instance alone. For
									// example, two banner results on the same view register one
									// kind-1 observer. If the view is destroyed and recreated, the
									// next result registers a new observer bound to the new owner.
									LifecycleOwner viewOwner = homeFragment.getViewLifecycleOwner();
									if (categoryObserverOwner != viewOwner) {
										categoryObserverOwner = viewOwner;
										homeFragment.getHomeViewModel().state.observe(viewOwner, new HomeBannerObserver(homeFragment, 1));
									}
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("tvCategory");
									throw null;
								}
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("containerCategories");
								throw null;
							}
						}
					}
					// Finds the first LOCATION banner. Its section uses the fixed label "Featured"
					// rather than the banner title.
					List<GetBannersResponse> locationBanners = marketplaceResult.banners;
						if (locationBanners != null) {
						Iterator<GetBannersResponse> locationIterator = locationBanners.iterator();
						Object locationCandidate;
						boolean isLocation;
						while (true) {
							if (!locationIterator.hasNext()) {
								locationCandidate = null;
								break;
							}
							locationCandidate = locationIterator.next();
							if (((GetBannersResponse) locationCandidate).getBannerID() == BannerId.LOCATION) {
								isLocation = true;
							} else {
								isLocation = false;
							}
							if (isLocation) {
								break;
							}
						}
						GetBannersResponse locationBanner = (GetBannersResponse) locationCandidate;
						if (locationBanner != null && locationBanner.isActive()) {
							View locationView = homeFragment.locationContainer;
							if (locationView != null) {
								locationView.setVisibility(0);
								TextView featuredLabel = homeFragment.featuredPromoLabel;
								if (featuredLabel != null) {
									featuredLabel.setText("Featured");

									RecyclerView locationRecycler = homeFragment.locationRecycler;
									if (locationRecycler != null) {
										homeFragment.getActivity();
										locationRecycler.setLayoutManager(new LinearLayoutManager(locationRecycler.getContext(), 0, false));
										RecyclerView locationRecycler2 = homeFragment.locationRecycler;
										if (locationRecycler2 != null) {
											Context context = homeFragment.requireContext();
											List<GetBannersResponse.Items> locationItems = locationBanner.getItems();
											OpenWebviewRef3 ref3 = new OpenWebviewRef3(homeFragment);
											locationRecycler2.setAdapter(new BannerAdapter(context, locationItems, ref3));
											RecyclerView locationRecycler3 = homeFragment.locationRecycler;
											if (locationRecycler3 != null) {
												// SnapHelper.attachToRecyclerView throws
												// IllegalStateException when the RecyclerView
												// already has an OnFlingListener. Checking first
												// means only the first result attaches a
												// PagerSnapHelper, and later results reuse it, so
												// the carousel still moves one page per fling.
												if (locationRecycler3.getOnFlingListener() == null) {
													SnapHelper snapHelper = new PagerSnapHelper();
													RecyclerView locationRecycler4 = homeFragment.locationRecycler;
													if (locationRecycler4 == null) {
														Intrinsics.throwUninitializedPropertyAccessException("rvLocationCarousel");
														throw null;
													}
													snapHelper.attachToRecyclerView(locationRecycler4);
												}
											} else {
												Intrinsics.throwUninitializedPropertyAccessException("rvLocationCarousel");
												throw null;
											}
										} else {
											Intrinsics.throwUninitializedPropertyAccessException("rvLocationCarousel");
											throw null;
										}
									} else {
										Intrinsics.throwUninitializedPropertyAccessException("rvLocationCarousel");
										throw null;
									}
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("tvFeaturedPromo");
									throw null;
								}
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("containerLocation");
								throw null;
							}
						}
					}
					// Finds the first NEWS banner. The section is filled the same way as the
					// others, but with the news adapter and its own view-all handler.
					List<GetBannersResponse> newsBanners = marketplaceResult.banners;
					if (newsBanners != null) {
						Iterator<GetBannersResponse> newsIterator = newsBanners.iterator();
						Object newsCandidate;
						boolean isNews;
						while (true) {
							if (!newsIterator.hasNext()) {
								newsCandidate = null;
								break;
							}
							newsCandidate = newsIterator.next();
							if (((GetBannersResponse) newsCandidate).getBannerID() == BannerId.NEWS) {
								isNews = true;
							} else {
								isNews = false;
							}
							if (isNews) {
								break;
							}
						}
						final GetBannersResponse newsBanner = (GetBannersResponse) newsCandidate;
						if (newsBanner != null && newsBanner.isActive()) {
							View newsView = homeFragment.newsContainer;
							if (newsView != null) {
								newsView.setVisibility(0);
								TextView newsText = homeFragment.newsLabel;
								if (newsText != null) {
									newsText.setText(newsBanner.getTitle());

									RecyclerView newsRecycler = homeFragment.newsRecycler;
									if (newsRecycler != null) {
										homeFragment.getActivity();

										newsRecycler.setLayoutManager(new LinearLayoutManager(newsRecycler.getContext(), 0, false));

										RecyclerView newsRecycler2 = homeFragment.newsRecycler;
										if (newsRecycler2 != null) {
											Context context = homeFragment.requireContext();
											List<GetBannersResponse.Items> newsItems = newsBanner.getItems();
											OpenWebviewRef4 ref4 = new OpenWebviewRef4(homeFragment);
											newsRecycler2.setAdapter(new BannerNewsAdapter(context, newsItems, ref4));
											TextView viewAllNews = homeFragment.viewAllNewsPromoLabel;
											if (viewAllNews != null) {
												// The handler captures this result's banner, so each
												// newer result rebinds "view all" to the newer
												// banner.
												NewsBannerClickHandler handler = new NewsBannerClickHandler(homeFragment, newsBanner);
												ClickBinder.bind(viewAllNews, handler);
											} else {
												Intrinsics.throwUninitializedPropertyAccessException("tvViewAllNewsPromo");
												throw null;
											}
										} else {
											Intrinsics.throwUninitializedPropertyAccessException("rvNews");
											throw null;
										}
									} else {
										Intrinsics.throwUninitializedPropertyAccessException("rvNews");
										throw null;
									}
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("tvNews");
									throw null;
								}
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("containerNews");
								throw null;
							}
						}
					}
					// Finds the first FOOD banner. The section is built like the news section,
					// with BannerAdapter2 and a food click handler that captures the banner.
					List<GetBannersResponse> foodBanners = marketplaceResult.banners;
					if (foodBanners != null) {
						Iterator<GetBannersResponse> foodIterator = foodBanners.iterator();
						Object foodCandidate;
						boolean isFood;
						while (true) {
							if (!foodIterator.hasNext()) {
								foodCandidate = null;
								break;
							}
							foodCandidate = foodIterator.next();
							if (((GetBannersResponse) foodCandidate).getBannerID() == BannerId.FOOD) {
								isFood = true;
							} else {
								isFood = false;
							}
							if (isFood) {
								break;
							}
						}
						GetBannersResponse foodBanner = (GetBannersResponse) foodCandidate;
						if (foodBanner != null && foodBanner.isActive()) {
							View foodView = homeFragment.foodContainer;
							if (foodView != null) {
								foodView.setVisibility(0);
								TextView foodText = homeFragment.foodLabel;
								if (foodText != null) {
									foodText.setText(foodBanner.getTitle());

									RecyclerView foodRecycler = homeFragment.foodRecycler;
									if (foodRecycler != null) {
										homeFragment.getActivity();

										foodRecycler.setLayoutManager(new LinearLayoutManager(foodRecycler.getContext(), 0, false));

										RecyclerView foodRecycler2 = homeFragment.foodRecycler;
										if (foodRecycler2 != null) {
											Context context = homeFragment.requireContext();
											List<GetBannersResponse.Items> foodItems = foodBanner.getItems();
											OpenWebviewRef1 ref = new OpenWebviewRef1(homeFragment);
											foodRecycler2.setAdapter(new BannerAdapter2(context, foodItems, ref));
											TextView viewAllFood = homeFragment.viewAllFoodPromoLabel;
											if (viewAllFood != null) {
												FoodBannerClickHandler handler = new FoodBannerClickHandler(homeFragment, foodBanner);
												ClickBinder.bind(viewAllFood, handler);
											} else {
												Intrinsics.throwUninitializedPropertyAccessException("tvViewAllFoodPromo");
												throw null;
											}
										} else {
											Intrinsics.throwUninitializedPropertyAccessException("rvFood");
											throw null;
										}
									} else {
										Intrinsics.throwUninitializedPropertyAccessException("rvFood");
										throw null;
									}
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("tvFood");
									throw null;
								}
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("containerFood");
								throw null;
							}
						}
					}
					// Finds the first PROMOTIONS banner. The section is built the same way, with
					// PromotionAdapter and a handler that captures the banner.
					List<GetBannersResponse> promotionBanners = marketplaceResult.banners;
					if (promotionBanners != null) {
						Iterator<GetBannersResponse> promotionIterator = promotionBanners.iterator();
						Object promotionCandidate;
						boolean isPromotion;
						while (true) {
							if (!promotionIterator.hasNext()) {
								promotionCandidate = null;
								break;
							}
							promotionCandidate = promotionIterator.next();
							if (((GetBannersResponse) promotionCandidate).getBannerID() == BannerId.PROMOTIONS) {
								isPromotion = true;
							} else {
								isPromotion = false;
							}
							if (isPromotion) {
								break;
							}
						}
						GetBannersResponse promotionBanner = (GetBannersResponse) promotionCandidate;
						if (promotionBanner != null && promotionBanner.isActive()) {
							View promotionView = homeFragment.promotionContainer;
							if (promotionView != null) {
								promotionView.setVisibility(0);
								TextView promotionText = homeFragment.promotionLabel;
								if (promotionText != null) {
									promotionText.setText(promotionBanner.getTitle());

									RecyclerView promotionRecycler = homeFragment.promotionRecycler;
									if (promotionRecycler != null) {
										homeFragment.getActivity();

										promotionRecycler.setLayoutManager(new LinearLayoutManager(promotionRecycler.getContext(), 0, false));

										RecyclerView promotionRecycler2 = homeFragment.promotionRecycler;
										if (promotionRecycler2 != null) {
											Context context = homeFragment.requireContext();
											List<GetBannersResponse.Items> promotionItems = promotionBanner.getItems();
											OpenWebviewRef5 ref5 = new OpenWebviewRef5(homeFragment);
											promotionRecycler2.setAdapter(new PromotionAdapter(context, promotionItems, ref5));
											TextView viewAllPromo = homeFragment.viewAllPromoLabel;
											if (viewAllPromo != null) {
												PromotionBannerClickHandler promotionBannerClickHandler = new PromotionBannerClickHandler(homeFragment, promotionBanner);
												ClickBinder.bind(viewAllPromo, promotionBannerClickHandler);
											} else {
												Intrinsics.throwUninitializedPropertyAccessException("tvViewAllPromo");
												throw null;
											}
										} else {
											Intrinsics.throwUninitializedPropertyAccessException("rvPromotion");
											throw null;
										}
									} else {
										Intrinsics.throwUninitializedPropertyAccessException("rvPromotion");
										throw null;
									}
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("tvPromotion");
									throw null;
								}
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("containerPromotion");
								throw null;
							}
						}
					}
					// Reached whenever the banners list is non-null, even if no banner matched any
					// section or every matched banner was inactive.
					homeFragment.showContent();
				}
			}
		break;
		// Category branch. Ordinal 1 only shows the fetch error dialog. Ordinal 2 skips the grid
		// and goes straight to showContent. Ordinal 0 builds the grid and then shows content. Any
		// other ordinal, or missing data or categories, returns without showContent.
		default: {
			Resource resource = (Resource) it;
				int i = HomeFragment.NO_FLAG;
				HomeFragment homeFragment = this.fragment;
				Intrinsics.checkNotNullParameter(homeFragment, "this$0");
				int ordinal = ResourceStatus.statusOrdinal(resource.status);
				if (ordinal != 0) {
					if (ordinal == 1) {
						homeFragment.showFetchErrorDialog();
						return;
					} else if (ordinal != 2) {
						return;
					}
				} else {
					// Reads the categories from the same MarketplaceResult type that the banner
					// branch reads banners from.
					RepoResult.MarketplaceResult marketplaceResult = (RepoResult.MarketplaceResult) resource.data;
					if (marketplaceResult == null) {
						return;
					}
					List<GetCategoryResponse.Category> list = marketplaceResult.categories;
					if (list == null) {
						return;
					}
					View categoriesView = homeFragment.categoriesContainer;
					if (categoriesView != null) {
						// The container is made visible even when the category list is empty.
						categoriesView.setVisibility(0);
						// An empty list shows an empty grid. Only the first category's
						// merchants are shown.
						final GetCategoryResponse.Category first = list.isEmpty() ? null : list.get(0);
						List merchants = first == null ? CollectionsKt.emptyList() : first.getMerchants();

						// A fresh holder starting at 0 is created for each result and passed only
						// to the see-more listener.
						Ref.LongRef objectRef = new Ref.LongRef();
						// At 10 or more merchants, the first 10 are kept and "view all" is shown.
						// For example, 14 merchants show 10 and exactly 10 show all 10, both with
						// the label visible, while 7 merchants show all seven with the label
						// hidden.
						if (merchants.size() >= 10) {
							merchants = CollectionsKt.take(merchants, 10);
							View viewAllView = homeFragment.viewAllCategoryLabel;
							if (viewAllView != null) {
								viewAllView.setVisibility(0);
								TextView viewAllText = homeFragment.viewAllCategoryLabel;
								if (viewAllText != null) {
									CategorySeeMoreClickListener categorySeeMoreClickListener = new CategorySeeMoreClickListener(objectRef, list, homeFragment);
									ClickBinder.bind(viewAllText, categorySeeMoreClickListener);
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("tvViewAllCategory");
									throw null;
								}
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("tvViewAllCategory");
								throw null;
							}
						} else if (merchants.size() <= 10) {
							merchants = CollectionsKt.take(merchants, 10);
							View viewAllView = homeFragment.viewAllCategoryLabel;
							if (viewAllView != null) {
								viewAllView.setVisibility(8);
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("tvViewAllCategory");
								throw null;
							}
						}

						RecyclerView categoryRecycler = homeFragment.categoriesRecycler;
						if (categoryRecycler != null) {
							FragmentActivity activity = homeFragment.getActivity();
							// Five columns, so the at most ten merchants fill at most two rows.
							categoryRecycler.setLayoutManager(new GridLayoutManager(activity, 5));

							RecyclerView categoryRecycler2 = homeFragment.categoriesRecycler;
							if (categoryRecycler2 != null) {
								Context context = homeFragment.requireContext();
								NavigationTypeHandler navigationTypeHandler = new NavigationTypeHandler(homeFragment);
								// The adapter receives the full category list next to the trimmed
								// merchant list, and the navigation handler acts on the same
								// fragment.
								categoryRecycler2.setAdapter(new BannerCategoriesAdapter(context, list, merchants, navigationTypeHandler));
								RecyclerView categoryRecycler3 = homeFragment.categoriesRecycler;
								if (categoryRecycler3 != null) {
									boolean hasSpacing = false;
									// Scans the existing decorations so spacing is added only
									// once. Adding one on every result would stack the gaps
									// between cells.
									for (int d = 0; d < categoryRecycler3.getItemDecorationCount(); d++) {
										if (categoryRecycler3.getItemDecorationAt(d) instanceof ItemSpacingDecoration) {
											hasSpacing = true;
										}
									}
									if (!hasSpacing) {
										categoryRecycler3.addItemDecoration(new ItemSpacingDecoration());
									}
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("rvCategory");
									throw null;
								}
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("rvCategory");
								throw null;
							}
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("rvCategory");
							throw null;
						}
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("containerCategories");
						throw null;
					}
				}
				// Reached for ordinal 0 after the grid is built, and also for ordinal 2 without
				// any change to the grid.
				homeFragment.showContent();
				return;
		}
	}
}
}
