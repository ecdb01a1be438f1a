// The promotions request's states under the names ViewStateCollector kind 6 uses.
package homestate

typealias PromotionsLoaded = app.home.promo.PromotionApiSuccess

typealias PromotionsEmpty = app.home.promo.ExpiredSessionEvent
